/*
 * Reply envelope whose data is a page of doctors.
 */
package com.dalveno.generic.response;

public class DoctorListResponse extends BaseResponse {

    private DoctorListResponseData data;

    public DoctorListResponseData getData() {
        return data;
    }
}
