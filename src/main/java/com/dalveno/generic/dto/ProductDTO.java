/*
 * A product's id and name, plus a product code with no setter.
 */
package com.dalveno.generic.dto;

/** A product. */
public class ProductDTO extends BaseEntityDTO {

    private String code;

    public String getCode() {
        return code;
    }
}
