/*
 * A BaseResponse wrapping one visit, read through getData and then getVisit.
 */
package com.dalveno.generic.response;

public class VisitDetailsResponse extends BaseResponse {

    private VisitDetailsResponseData data;

    public VisitDetailsResponseData getData() {
        return data;
    }
}
