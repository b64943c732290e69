package com.dalveno.generic.response;

public class VisitTypeListResponse extends BaseResponse {

    private VisitTypeListResponseData data;

    public VisitTypeListResponseData getData() {
        return data;
    }
}
