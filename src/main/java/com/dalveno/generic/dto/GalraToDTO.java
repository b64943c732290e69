package com.dalveno.generic.dto;

/** A doctor visit type. */
public class GalraToDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
