package com.dalveno.generic.dto;

/** A market and how many prescriptions were reported in it. */
public class MarketRxCalendarDTO {

    private BaseEntityDTO market;
    private Long totalRxCount;
}
