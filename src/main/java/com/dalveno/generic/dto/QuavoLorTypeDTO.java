package com.dalveno.generic.dto;

/** An Rx survey type. */
public class QuavoLorTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
