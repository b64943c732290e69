/*
 * A BaseResponse whose data part lists product sales targets as MarketProductSalesTargetDTO
 * records.
 */
package com.dalveno.generic.response;

public class MarketProductSalesTargetListResponse extends BaseResponse {

    private MarketProductSalesTargetListResponseData data;

    public MarketProductSalesTargetListResponseData getData() {
        return data;
    }
}
