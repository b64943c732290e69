/*
 * Holds one MarketDTO; getMarket returns null until the field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MarketDTO;

public class MarketDetailsResponseData {

    private MarketDTO market;

    public MarketDTO getMarket() {
        return market;
    }
}
