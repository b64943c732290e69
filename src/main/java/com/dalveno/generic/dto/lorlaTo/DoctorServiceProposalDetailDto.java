package com.dalveno.generic.dto.lorlaTo;

/** A doctor service proposal in full. */
public class DoctorServiceProposalDetailDto {

    private Long id;

    public Long getId() {
        return id;
    }
}
