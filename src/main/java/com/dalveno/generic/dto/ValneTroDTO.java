package com.dalveno.generic.dto;

/** A chemist type. */
public class ValneTroDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
