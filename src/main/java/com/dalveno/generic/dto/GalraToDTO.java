package com.dalveno.generic.dto;

/** A doctor visit type. */
public class GalraToDTO extends BaseEntityDTO {
}
