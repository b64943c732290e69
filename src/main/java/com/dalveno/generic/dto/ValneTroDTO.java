package com.dalveno.generic.dto;

/** A chemist type. */
public class ValneTroDTO extends BaseEntityDTO {
}
