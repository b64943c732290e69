/*
 * A BaseResponse envelope whose data is a page of WaitingForApprovalListDTO records.
 */
package com.dalveno.generic.response;

public class WaitingForApprovalListResponse extends BaseResponse {

    private WaitingForApprovalListResponseData data;

    public WaitingForApprovalListResponseData getData() {
        return data;
    }
}
