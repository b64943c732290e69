/*
 * A BaseResponse wrapping one prescription, read through getData and then getPrescription.
 */
package com.dalveno.generic.response;

public class PrescriptionDetailsResponse extends BaseResponse {

    private PrescriptionDetailsResponseData data;

    public PrescriptionDetailsResponseData getData() {
        return data;
    }
}
