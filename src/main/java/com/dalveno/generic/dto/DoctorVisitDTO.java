package com.dalveno.generic.dto;

/** A doctor visit (DCR entry). */
public class DoctorVisitDTO {

    private Long id;
    private String remarks;

    public Long getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }
}
