package com.dalveno.generic.response;

public class DoctorDesignationListResponse extends BaseResponse {

    private DoctorDesignationListResponseData data;

    public DoctorDesignationListResponseData getData() {
        return data;
    }
}
