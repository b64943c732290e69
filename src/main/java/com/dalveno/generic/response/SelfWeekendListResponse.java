/*
 * A BaseResponse whose data part lists self weekends as SelfWeekendListDTO records.
 */
package com.dalveno.generic.response;

public class SelfWeekendListResponse extends BaseResponse {

    private SelfWeekendListResponseData data;

    public SelfWeekendListResponseData getData() {
        return data;
    }
}
