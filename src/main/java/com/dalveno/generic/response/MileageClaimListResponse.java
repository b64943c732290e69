/*
 * A BaseResponse whose data part lists mileage claims as MileageClaimDTO records.
 */
package com.dalveno.generic.response;

public class MileageClaimListResponse extends BaseResponse {

    private MileageClaimListResponseData data;

    public MileageClaimListResponseData getData() {
        return data;
    }
}
