/*
 * A BaseResponse wrapping one QuavoLorDTO, read through getData and then getQuavoLor.
 */
package com.dalveno.generic.response;

public class QuavoLorDetailsResponse extends BaseResponse {

    private QuavoLorDetailsResponseData data;

    public QuavoLorDetailsResponseData getData() {
        return data;
    }
}
