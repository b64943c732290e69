package com.dalveno.generic.response;

public class TourPurposeListResponse extends BaseResponse {

    private TourPurposeListResponseData data;

    public TourPurposeListResponseData getData() {
        return data;
    }
}
