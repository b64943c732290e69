package com.dalveno.generic.dto;

/** A level of the market hierarchy; a lower rank is a higher level. */
public class MarketLevelDTO {

    private Long id;
    private String name;
    private Integer rank;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getRank() {
        return rank;
    }
}
