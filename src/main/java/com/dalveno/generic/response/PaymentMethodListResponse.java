/*
 * A BaseResponse whose data part lists payment methods as PaymentMethodDTO records.
 */
package com.dalveno.generic.response;

public class PaymentMethodListResponse extends BaseResponse {

    private PaymentMethodListResponseData data;

    public PaymentMethodListResponseData getData() {
        return data;
    }
}
