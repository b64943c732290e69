package com.dalveno.generic.dto;

/** A speciality. */
public class SpecialityDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
