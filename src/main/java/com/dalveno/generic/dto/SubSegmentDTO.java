package com.dalveno.generic.dto;

/** A sub-segment. */
public class SubSegmentDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
