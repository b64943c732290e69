package com.dalveno.generic.dto;

/** A product with its prices and what it may be used as (commercial, sample, gift). */
public class ProductDTO {

    private Long id;
    private String name;
    private String code;
    private Double tradePrice;
    private Double mrp;
    private Double vat;
    private BaseEntityDTO productBrand;
    private Boolean commercial;
    private Boolean sample;
    private Boolean gift;
    private String description;
    private String unitOfMeasurement;
    private String strength;
    private String presentation;
    private Boolean availableForOrder;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
