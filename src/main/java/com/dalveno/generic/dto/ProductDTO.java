package com.dalveno.generic.dto;

/** A product. */
public class ProductDTO extends BaseEntityDTO {
}
