/*
 * A BaseResponse whose data part holds the doctor service proposal types as a list.
 */
package com.dalveno.generic.response;

public class DoctorServiceProposalTypeListResponse extends BaseResponse {

    private DoctorServiceProposalTypeListResponseData data;

    public DoctorServiceProposalTypeListResponseData getData() {
        return data;
    }
}
