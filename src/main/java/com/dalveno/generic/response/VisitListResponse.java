/*
 * A BaseResponse whose data part lists visits through VisitListResponseData.
 */
package com.dalveno.generic.response;

public class VisitListResponse extends BaseResponse {

    private VisitListResponseData data;

    public VisitListResponseData getData() {
        return data;
    }
}
