/*
 * A BaseResponse envelope whose data is a page of WeekendRequestDTO records.
 */
package com.dalveno.generic.response;

public class WeekendRequestListResponse extends BaseResponse {

    private WeekendRequestListResponseData data;

    public WeekendRequestListResponseData getData() {
        return data;
    }
}
