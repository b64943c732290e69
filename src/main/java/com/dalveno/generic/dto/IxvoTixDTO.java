package com.dalveno.generic.dto;

/** A daily shift. */
public class IxvoTixDTO extends BaseEntityDTO {
}
