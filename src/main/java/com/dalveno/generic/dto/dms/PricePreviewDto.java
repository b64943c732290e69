package com.dalveno.generic.dto.dms;

/** What an order comes to at the products' current prices. */
public class PricePreviewDto {

    private Double totalAmount;

    public Double getTotalAmount() {
        return totalAmount;
    }
}
