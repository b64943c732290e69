package com.dalveno.generic.dto;

/** Names the doctor visit plan that an approval decision is about. */
public class ApprovePlanDTO {

    private Long id;
}
