package com.dalveno.generic.response;

/** The micro-service's answer to an add: the new record's id. */
public class BaseMicroServiceAddResponse extends BaseResponse {

    private BaseMicroServiceAddResponseData data;

    public BaseMicroServiceAddResponseData getData() {
        return data;
    }
}
