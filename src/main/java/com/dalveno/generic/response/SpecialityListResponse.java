package com.dalveno.generic.response;

public class SpecialityListResponse extends BaseResponse {

    private SpecialityListResponseData data;

    public SpecialityListResponseData getData() {
        return data;
    }
}
