package com.dalveno.generic.response;

public class DistributionRouteListResponse extends BaseResponse {

    private DistributionRouteListResponseData data;

    public DistributionRouteListResponseData getData() {
        return data;
    }
}
