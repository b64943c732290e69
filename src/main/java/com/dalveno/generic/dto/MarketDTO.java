package com.dalveno.generic.dto;

import java.util.List;

/** A market (sales territory), with its level and the ids of the markets above it. */
public class MarketDTO {

    private Long id;
    private String name;
    private String code;
    private MarketLevelDTO marketLevel;
    private List<BaseEntityDTO> parentList;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public List<BaseEntityDTO> getParentList() {
        return parentList;
    }
}
