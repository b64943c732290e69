/*
 * A BaseResponse wrapping one payment, read through getData and then getPayment.
 */
package com.dalveno.generic.response;

public class PaymentDetailsResponse extends BaseResponse {

    private PaymentDetailsResponseData data;

    public PaymentDetailsResponseData getData() {
        return data;
    }
}
