package com.dalveno.generic.dto;

/** An institute. */
public class InstituteDTO extends BaseEntityDTO {
}
