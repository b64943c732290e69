/*
 * A BaseResponse wrapping one site, read through getData and then getSite.
 */
package com.dalveno.generic.response;

public class SiteDetailsResponse extends BaseResponse {

    private SiteDetailsResponseData data;

    public SiteDetailsResponseData getData() {
        return data;
    }
}
