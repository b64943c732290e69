package com.dalveno.generic.dto;

/** A claim for the mileage a user travelled on a day. */
public class MileageClaimDTO {

    private Long id;
    private Double mileage;

    public Long getId() {
        return id;
    }
}
