package com.dalveno.generic.dto;

/** A doctor category. */
public class DoctorCategoryDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
