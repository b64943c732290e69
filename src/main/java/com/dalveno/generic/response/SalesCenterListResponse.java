package com.dalveno.generic.response;

public class SalesCenterListResponse extends BaseResponse {

    private SalesCenterListResponseData data;

    public SalesCenterListResponseData getData() {
        return data;
    }
}
