package com.dalveno.generic.dto;

/** A prescription (Rx) written by a doctor and reported by the field force. */
public class PrescriptionDTO extends BaseEntityDTO {
}
