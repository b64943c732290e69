package com.dalveno.generic.dto.lorlaTo;

/** A doctor service proposal in a list. */
public class DoctorServiceProposalListDto {

    private Long id;

    public Long getId() {
        return id;
    }
}
