package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.List;

/** The market levels of an organization, all at once. */
public class MarketLevelListResponseData {

    private List<MarketLevelDTO> list;

    public List<MarketLevelDTO> getList() {
        return list;
    }
}
