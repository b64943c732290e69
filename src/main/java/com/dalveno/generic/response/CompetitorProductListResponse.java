package com.dalveno.generic.response;

public class CompetitorProductListResponse extends BaseResponse {

    private CompetitorProductListResponseData data;

    public CompetitorProductListResponseData getData() {
        return data;
    }
}
