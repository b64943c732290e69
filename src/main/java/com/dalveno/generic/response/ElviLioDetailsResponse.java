/*
 * A BaseResponse wrapping one ElviLioDTO, read through getData and then getElviLio.
 */
package com.dalveno.generic.response;

public class ElviLioDetailsResponse extends BaseResponse {

    private ElviLioDetailsResponseData data;

    public ElviLioDetailsResponseData getData() {
        return data;
    }
}
