package com.dalveno.generic.response;

public class DoctorImageTypeListResponse extends BaseResponse {

    private DoctorImageTypeListResponseData data;

    public DoctorImageTypeListResponseData getData() {
        return data;
    }
}
