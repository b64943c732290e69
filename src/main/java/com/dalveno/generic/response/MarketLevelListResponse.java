/*
 * A BaseResponse whose data part holds market levels in a plain list.
 */
package com.dalveno.generic.response;

public class MarketLevelListResponse extends BaseResponse {

    private MarketLevelListResponseData data;

    public MarketLevelListResponseData getData() {
        return data;
    }
}
