package com.dalveno.generic.dto;

/** A tour purpose. */
public class TourPurposeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
