/*
 * A market's id and name, plus its MarketLevelDTO in the hierarchy.
 */
package com.dalveno.generic.dto;

/** A market (sales territory). */
public class MarketDTO extends BaseEntityDTO {

    private MarketLevelDTO marketLevel;

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }
}
