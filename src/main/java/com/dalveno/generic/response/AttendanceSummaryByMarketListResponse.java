/*
 * Reply envelope whose data is a page of attendance summaries grouped by market.
 */
package com.dalveno.generic.response;

public class AttendanceSummaryByMarketListResponse extends BaseResponse {

    private AttendanceSummaryByMarketListResponseData data;

    public AttendanceSummaryByMarketListResponseData getData() {
        return data;
    }
}
