package com.dalveno.generic.dto;

/** A user who can be accompanied on a visit. */
public class AccompanyWithDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
