package com.dalveno.generic.response;

public class SubSpecialityListResponse extends BaseResponse {

    private SubSpecialityListResponseData data;

    public SubSpecialityListResponseData getData() {
        return data;
    }
}
