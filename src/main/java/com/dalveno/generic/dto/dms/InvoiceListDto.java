package com.dalveno.generic.dto.dms;

/** An invoice in a list. */
public class InvoiceListDto {

    private Long id;

    public Long getId() {
        return id;
    }
}
