/*
 * Reply envelope for the doctor service proposal list; its data type holds the rows.
 */
package com.dalveno.generic.response;

public class DoctorServiceProposalListResponse extends BaseResponse {

    private DoctorServiceProposalListResponseData data;

    public DoctorServiceProposalListResponseData getData() {
        return data;
    }
}
