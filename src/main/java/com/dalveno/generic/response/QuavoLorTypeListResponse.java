package com.dalveno.generic.response;

public class QuavoLorTypeListResponse extends BaseResponse {

    private QuavoLorTypeListResponseData data;

    public QuavoLorTypeListResponseData getData() {
        return data;
    }
}
