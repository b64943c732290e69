package com.dalveno.generic.dto;

/** A doctor. */
public class DoctorDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
