/*
 * A BaseResponse wrapping one market, read through getData and then getMarket.
 */
package com.dalveno.generic.response;

public class MarketDetailsResponse extends BaseResponse {

    private MarketDetailsResponseData data;

    public MarketDetailsResponseData getData() {
        return data;
    }
}
