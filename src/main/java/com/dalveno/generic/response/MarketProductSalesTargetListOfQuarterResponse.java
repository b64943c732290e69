/*
 * A BaseResponse whose data part lists the markets' per-quarter product sales targets as
 * MarketProductTargetInQuarterDTO records.
 */
package com.dalveno.generic.response;

public class MarketProductSalesTargetListOfQuarterResponse extends BaseResponse {

    private MarketProductSalesTargetListOfQuarterResponseData data;

    public MarketProductSalesTargetListOfQuarterResponseData getData() {
        return data;
    }
}
