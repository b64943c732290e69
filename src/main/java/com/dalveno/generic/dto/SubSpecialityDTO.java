package com.dalveno.generic.dto;

/** A sub-speciality. */
public class SubSpecialityDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
