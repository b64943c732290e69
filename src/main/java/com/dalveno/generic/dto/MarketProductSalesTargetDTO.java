package com.dalveno.generic.dto;

/** A market's sales target for one product, in amount and quantity. */
public class MarketProductSalesTargetDTO extends MarketSalesTargetDTO {

    private ProductDTO product;
    private Double targetQuantity;
    private Double achievedQuantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getTargetQuantity() {
        return targetQuantity;
    }

    public Double getAchievedQuantity() {
        return achievedQuantity;
    }
}
