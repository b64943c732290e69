/*
 * A BaseResponse whose data part is a DoctorVisitListResponseData list.
 */
package com.dalveno.generic.response;

public class DoctorVisitListResponse extends BaseResponse {

    private DoctorVisitListResponseData data;

    public DoctorVisitListResponseData getData() {
        return data;
    }
}
