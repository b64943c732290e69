package com.dalveno.generic.dto;

/** A customer segment and whom it applies to. */
public class SegmentDTO {

    private Long id;
    private String name;
    private Boolean forDoctor;
    private Boolean forChemist;
    private Boolean forProduct;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
