package com.dalveno.generic.dto;

/** A transportation method. */
public class TransportDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
