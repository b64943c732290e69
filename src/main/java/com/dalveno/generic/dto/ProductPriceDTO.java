package com.dalveno.generic.dto;

/** A product price list entry. */
public class ProductPriceDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
