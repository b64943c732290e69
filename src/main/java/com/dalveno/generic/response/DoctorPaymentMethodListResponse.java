/*
 * Reply envelope whose data holds the ways a doctor's service can be paid.
 */
package com.dalveno.generic.response;

public class DoctorPaymentMethodListResponse extends BaseResponse {

    private DoctorPaymentMethodListResponseData data;

    public DoctorPaymentMethodListResponseData getData() {
        return data;
    }
}
