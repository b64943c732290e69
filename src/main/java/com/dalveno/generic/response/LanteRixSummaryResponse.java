/*
 * A BaseResponse wrapping a user's monthly TA/DA and mileage summary.
 */
package com.dalveno.generic.response;

public class LanteRixSummaryResponse extends BaseResponse {

    private LanteRixSummaryResponseData data;

    public LanteRixSummaryResponseData getData() {
        return data;
    }
}
