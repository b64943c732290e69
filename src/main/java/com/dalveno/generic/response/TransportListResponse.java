package com.dalveno.generic.response;

public class TransportListResponse extends BaseResponse {

    private TransportListResponseData data;

    public TransportListResponseData getData() {
        return data;
    }
}
