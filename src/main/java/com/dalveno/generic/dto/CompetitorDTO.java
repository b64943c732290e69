package com.dalveno.generic.dto;

/** A competitor. */
public class CompetitorDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
