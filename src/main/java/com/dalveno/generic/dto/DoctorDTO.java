package com.dalveno.generic.dto;

/** A doctor. */
public class DoctorDTO extends BaseEntityDTO {
}
