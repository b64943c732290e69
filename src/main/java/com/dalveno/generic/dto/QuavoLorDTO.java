package com.dalveno.generic.dto;

/** An Rx survey: a doctor's prescriptions surveyed in a market, waiting for approval. */
public class QuavoLorDTO {

    private Long id;
    private BaseEntityDTO doctor;
    private MarketDTO market;
    private Boolean isApproved;
}
