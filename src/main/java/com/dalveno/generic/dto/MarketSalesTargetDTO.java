package com.dalveno.generic.dto;

/** A market's sales target and what it has achieved so far. */
public class MarketSalesTargetDTO {

    private Long id;
    private MarketDTO market;
    private Double targetAmount;
    private Double achievedAmount;

    public Long getId() {
        return id;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public Double getAchievedAmount() {
        return achievedAmount;
    }
}
