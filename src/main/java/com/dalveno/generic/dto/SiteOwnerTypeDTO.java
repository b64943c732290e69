package com.dalveno.generic.dto;

/** A site owner type. */
public class SiteOwnerTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
