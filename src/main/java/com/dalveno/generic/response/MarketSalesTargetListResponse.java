/*
 * A BaseResponse whose data part lists market sales targets as MarketSalesTargetDTO records.
 */
package com.dalveno.generic.response;

public class MarketSalesTargetListResponse extends BaseResponse {

    private MarketSalesTargetListResponseData data;

    public MarketSalesTargetListResponseData getData() {
        return data;
    }
}
