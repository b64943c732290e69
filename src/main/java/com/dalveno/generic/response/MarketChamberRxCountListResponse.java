/*
 * A BaseResponse whose data part lists chamber Rx counts as MarketRxCalendarDTO records.
 */
package com.dalveno.generic.response;

public class MarketChamberRxCountListResponse extends BaseResponse {

    private MarketChamberRxCountListResponseData data;

    public MarketChamberRxCountListResponseData getData() {
        return data;
    }
}
