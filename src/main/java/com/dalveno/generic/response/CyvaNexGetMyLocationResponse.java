/*
 * Reply envelope for fetching the signed-in user's own distance-wise TA/DA rule.
 */
package com.dalveno.generic.response;

public class CyvaNexGetMyLocationResponse extends BaseResponse {

    private CyvaNexGetMyLocationResponseData data;

    public CyvaNexGetMyLocationResponseData getData() {
        return data;
    }
}
