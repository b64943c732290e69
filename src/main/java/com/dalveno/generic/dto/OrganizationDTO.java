package com.dalveno.generic.dto;

/** The user's organization. */
public class OrganizationDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
