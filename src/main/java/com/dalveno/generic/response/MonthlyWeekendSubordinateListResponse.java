/*
 * A BaseResponse whose data part lists subordinates' monthly weekends as
 * MonthlyWeekendSubordinateDto records.
 */
package com.dalveno.generic.response;

public class MonthlyWeekendSubordinateListResponse extends BaseResponse {

    private MonthlyWeekendSubordinateListResponseData data;

    public MonthlyWeekendSubordinateListResponseData getData() {
        return data;
    }
}
