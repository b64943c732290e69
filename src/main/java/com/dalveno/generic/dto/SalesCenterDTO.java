package com.dalveno.generic.dto;

/** A sales center. */
public class SalesCenterDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
