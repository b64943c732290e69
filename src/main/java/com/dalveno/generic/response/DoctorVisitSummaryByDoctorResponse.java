/*
 * A BaseResponse wrapping the per-doctor visit summary; each row reaches callers as a map.
 */
package com.dalveno.generic.response;

public class DoctorVisitSummaryByDoctorResponse extends BaseResponse {

    private DoctorVisitSummaryByDoctorResponseData data;

    public DoctorVisitSummaryByDoctorResponseData getData() {
        return data;
    }
}
