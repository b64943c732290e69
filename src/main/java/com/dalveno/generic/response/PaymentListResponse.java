/*
 * A BaseResponse whose data part pairs payments with a stat block.
 */
package com.dalveno.generic.response;

public class PaymentListResponse extends BaseResponse {

    private PaymentListResponseData data;

    public PaymentListResponseData getData() {
        return data;
    }
}
