/*
 * A BaseResponse envelope whose data holds one weekend request's details.
 */
package com.dalveno.generic.response;

public class WeekendDetailsResponse extends BaseResponse {

    private WeekendDetailsResponseData data;

    public WeekendDetailsResponseData getData() {
        return data;
    }
}
