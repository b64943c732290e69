package com.dalveno.generic.response;

public class ChamberTypeListResponse extends BaseResponse {

    private ChamberTypeListResponseData data;

    public ChamberTypeListResponseData getData() {
        return data;
    }
}
