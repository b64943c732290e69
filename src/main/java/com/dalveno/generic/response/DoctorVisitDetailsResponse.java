/*
 * A BaseResponse wrapping one doctor visit, reached through getData and then getDoctorVisit.
 */
package com.dalveno.generic.response;

public class DoctorVisitDetailsResponse extends BaseResponse {

    private DoctorVisitDetailsResponseData data;

    public DoctorVisitDetailsResponseData getData() {
        return data;
    }
}
