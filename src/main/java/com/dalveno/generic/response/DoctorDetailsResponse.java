/*
 * Reply envelope whose data wraps a single doctor.
 */
package com.dalveno.generic.response;

public class DoctorDetailsResponse extends BaseResponse {

    private DoctorDetailsResponseData data;

    public DoctorDetailsResponseData getData() {
        return data;
    }
}
