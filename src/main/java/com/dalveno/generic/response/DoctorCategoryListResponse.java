package com.dalveno.generic.response;

public class DoctorCategoryListResponse extends BaseResponse {

    private DoctorCategoryListResponseData data;

    public DoctorCategoryListResponseData getData() {
        return data;
    }
}
