package com.dalveno.generic.dto;

/** A site type. */
public class SiteTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
