/*
 * A BaseResponse wrapping one expense claim, read through getData and then getLanteRix.
 */
package com.dalveno.generic.response;

public class LanteRixDetailsResponse extends BaseResponse {

    private LanteRixDetailsResponseData data;

    public LanteRixDetailsResponseData getData() {
        return data;
    }
}
