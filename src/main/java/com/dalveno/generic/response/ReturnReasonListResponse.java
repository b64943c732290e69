package com.dalveno.generic.response;

public class ReturnReasonListResponse extends BaseResponse {

    private ReturnReasonListResponseData data;

    public ReturnReasonListResponseData getData() {
        return data;
    }
}
