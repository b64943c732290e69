package com.dalveno.generic.response;

public class SiteOwnerTypeListResponse extends BaseResponse {

    private SiteOwnerTypeListResponseData data;

    public SiteOwnerTypeListResponseData getData() {
        return data;
    }
}
