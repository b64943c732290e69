package com.dalveno.generic.dto;

/** A user's TA/DA claim for a day. */
public class TaDaClaimDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
