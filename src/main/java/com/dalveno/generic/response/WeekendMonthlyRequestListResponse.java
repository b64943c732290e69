/*
 * A BaseResponse envelope whose data is a page of MonthlyWeekendListDto records, read through
 * getData().
 */
package com.dalveno.generic.response;

public class WeekendMonthlyRequestListResponse extends BaseResponse {

    private WeekendMonthlyRequestListResponseData data;

    public WeekendMonthlyRequestListResponseData getData() {
        return data;
    }
}
