package com.dalveno.generic.response;

public class InstituteDepartmentListResponse extends BaseResponse {

    private InstituteDepartmentListResponseData data;

    public InstituteDepartmentListResponseData getData() {
        return data;
    }
}
