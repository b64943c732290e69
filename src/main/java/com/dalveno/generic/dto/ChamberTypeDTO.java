package com.dalveno.generic.dto;

/** A chamber type. */
public class ChamberTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
