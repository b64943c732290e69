/*
 * A BaseResponse whose data part lists prescription types as PrescriptionTypeDTO records.
 */
package com.dalveno.generic.response;

public class PrescriptionTypeListResponse extends BaseResponse {

    private PrescriptionTypeListResponseData data;

    public PrescriptionTypeListResponseData getData() {
        return data;
    }
}
