/*
 * A BaseResponse wrapping the per-product visit summary, whose rows arrive as field-name maps.
 */
package com.dalveno.generic.response;

public class DoctorVisitSummaryByProductResponse extends BaseResponse {

    private DoctorVisitSummaryByProductResponseData data;

    public DoctorVisitSummaryByProductResponseData getData() {
        return data;
    }
}
