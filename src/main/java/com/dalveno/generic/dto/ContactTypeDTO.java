package com.dalveno.generic.dto;

/** A contact type. */
public class ContactTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
