/*
 * Envelope for calls that answer only with a success flag inside data; Jackson ignores unknown
 * JSON properties here.
 */
package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseSuccessResponse extends BaseResponse {

    private BaseSuccessResponseData data;

    public BaseSuccessResponseData getData() {
        return data;
    }
}
