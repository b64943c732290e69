package com.dalveno.generic.dto;

/** A distribution route. */
public class DistributionRouteDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
