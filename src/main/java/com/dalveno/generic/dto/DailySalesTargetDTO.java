package com.dalveno.generic.dto;

/** A market's sales target for one day. */
public class DailySalesTargetDTO extends MarketSalesTargetDTO {

    private String targetDate;

    public String getTargetDate() {
        return targetDate;
    }
}
