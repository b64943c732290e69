/*
 * Reply envelope whose data is one page of daily sales targets.
 */
package com.dalveno.generic.response;

public class DailySalesTargetListResponse extends BaseResponse {

    private DailySalesTargetListResponseData data;

    public DailySalesTargetListResponseData getData() {
        return data;
    }
}
