package com.dalveno.generic.dto;

/** A TA/DA claim built from a tour plan. */
public class ClaimTaDaByTourPlanDTO {

    private Long tourPlanId;
}
