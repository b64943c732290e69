/*
 * A BaseResponse whose data part lists markets as MarketDTO records.
 */
package com.dalveno.generic.response;

public class MarketListResponse extends BaseResponse {

    private MarketListResponseData data;

    public MarketListResponseData getData() {
        return data;
    }
}
