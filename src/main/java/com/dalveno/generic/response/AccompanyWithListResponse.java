package com.dalveno.generic.response;

public class AccompanyWithListResponse extends BaseResponse {

    private AccompanyWithListResponseData data;

    public AccompanyWithListResponseData getData() {
        return data;
    }
}
