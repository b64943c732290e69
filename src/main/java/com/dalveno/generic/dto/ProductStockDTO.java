package com.dalveno.generic.dto;

/** A product and the quantity of it in stock. */
public class ProductStockDTO {

    private ProductDTO product;
    private Double quantity;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getQuantity() {
        return quantity;
    }
}
