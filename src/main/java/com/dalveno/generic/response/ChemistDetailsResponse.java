/*
 * Reply envelope whose data wraps a single chemist.
 */
package com.dalveno.generic.response;

public class ChemistDetailsResponse extends BaseResponse {

    private ChemistDetailsResponseData data;

    public ChemistDetailsResponseData getData() {
        return data;
    }
}
