/*
 * A BaseResponse wrapping one SynoRioDTO, read through getData and then getSynoRio.
 */
package com.dalveno.generic.response;

public class SynoRioDetailsResponse extends BaseResponse {

    private SynoRioDetailsResponseData data;

    public SynoRioDetailsResponseData getData() {
        return data;
    }
}
