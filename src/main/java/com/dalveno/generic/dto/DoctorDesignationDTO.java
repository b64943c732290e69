package com.dalveno.generic.dto;

/** A doctor designation. */
public class DoctorDesignationDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
