package com.dalveno.generic.dto;

/** A market's sales target for one product over a quarter. */
public class MarketProductTargetInQuarterDTO extends MarketProductSalesTargetDTO {
}
