package com.dalveno.generic.dto;

/** A doctor image type. */
public class DoctorImageTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
