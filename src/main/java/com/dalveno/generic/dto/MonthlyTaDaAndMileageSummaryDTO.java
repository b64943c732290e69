package com.dalveno.generic.dto;

/** A user's TA/DA and mileage expense of one month: its total amount. */
public class MonthlyTaDaAndMileageSummaryDTO {

    private Long id;
    private Double totalAmount;

    public Double getTotalAmount() {
        return totalAmount;
    }
}
