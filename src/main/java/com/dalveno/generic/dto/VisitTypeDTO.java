package com.dalveno.generic.dto;

/** A visit type. */
public class VisitTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
