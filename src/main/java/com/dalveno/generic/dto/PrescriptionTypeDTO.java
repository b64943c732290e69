package com.dalveno.generic.dto;

/** A prescription type. */
public class PrescriptionTypeDTO extends BaseEntityDTO {
}
