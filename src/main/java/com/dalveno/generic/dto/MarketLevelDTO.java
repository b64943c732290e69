package com.dalveno.generic.dto;

/** A level of the market hierarchy. */
public class MarketLevelDTO extends BaseEntityDTO {
}
