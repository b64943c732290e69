package com.dalveno.generic.dto;

/** A planned visit to a doctor. */
public class DoctorVisitPlanDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
