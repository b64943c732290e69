/*
 * A BaseResponse whose data part lists ElviLioDTO records through ElviLioListResponseData.
 */
package com.dalveno.generic.response;

public class ElviLioListResponse extends BaseResponse {

    private ElviLioListResponseData data;

    public ElviLioListResponseData getData() {
        return data;
    }
}
