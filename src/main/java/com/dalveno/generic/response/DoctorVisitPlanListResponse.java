/*
 * A BaseResponse carrying doctor visit plans through its DoctorVisitPlanListResponseData data
 * part.
 */
package com.dalveno.generic.response;

public class DoctorVisitPlanListResponse extends BaseResponse {

    private DoctorVisitPlanListResponseData data;

    public DoctorVisitPlanListResponseData getData() {
        return data;
    }
}
