package com.dalveno.generic.response;

public class CompetitorListResponse extends BaseResponse {

    private CompetitorListResponseData data;

    public CompetitorListResponseData getData() {
        return data;
    }
}
