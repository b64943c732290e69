package com.dalveno.generic.response;

public class SubSegmentListResponse extends BaseResponse {

    private SubSegmentListResponseData data;

    public SubSegmentListResponseData getData() {
        return data;
    }
}
