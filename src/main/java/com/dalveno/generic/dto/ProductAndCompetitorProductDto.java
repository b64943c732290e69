package com.dalveno.generic.dto;

/** A product of the company or a competitor's product. */
public class ProductAndCompetitorProductDto extends BaseEntityDTO {
}
