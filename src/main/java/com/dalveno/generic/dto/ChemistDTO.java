package com.dalveno.generic.dto;

/** A chemist (pharmacy customer). */
public class ChemistDTO extends BaseEntityDTO {
}
