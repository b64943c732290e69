package com.dalveno.generic.dto;

/** A competitor product. */
public class CompetitorProductDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
