package com.dalveno.generic.dto;

/** How many users of a market there are and how many of them attended. */
public class AttendanceSummaryByMarketDTO {

    private Long id;
    private MarketDTO market;
    private Integer userCount;
    private Integer attendedCount;
}
