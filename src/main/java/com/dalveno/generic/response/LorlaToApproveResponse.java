package com.dalveno.generic.response;

/** The answer to a decision on a doctor service proposal. */
public class LorlaToApproveResponse extends BaseResponse {

    private LorlaToApproveResponseData data;

    public LorlaToApproveResponseData getData() {
        return data;
    }
}
