package com.dalveno.generic.dto;

/** A sample, gift or PPM product in the user's stock, with its quantity. */
public class SampleStockDTO extends ProductStockDTO {
}
