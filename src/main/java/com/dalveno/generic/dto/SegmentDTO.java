package com.dalveno.generic.dto;

/** A customer segment. */
public class SegmentDTO extends BaseEntityDTO {
}
