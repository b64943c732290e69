package com.dalveno.generic.dto;

/** A tour type. */
public class TourTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
