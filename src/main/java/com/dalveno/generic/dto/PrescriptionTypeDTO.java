package com.dalveno.generic.dto;

/** A prescription type. */
public class PrescriptionTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
