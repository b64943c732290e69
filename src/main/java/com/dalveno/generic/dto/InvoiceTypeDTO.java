package com.dalveno.generic.dto;

/** An invoice type. */
public class InvoiceTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
