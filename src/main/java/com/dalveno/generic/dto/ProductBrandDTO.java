package com.dalveno.generic.dto;

/** A product brand. */
public class ProductBrandDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
