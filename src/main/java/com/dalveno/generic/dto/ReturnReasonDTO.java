package com.dalveno.generic.dto;

/** A return reason. */
public class ReturnReasonDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
