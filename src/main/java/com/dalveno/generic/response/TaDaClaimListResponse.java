/*
 * A BaseResponse whose data part lists TA/DA claims as TaDaClaimDTO records.
 */
package com.dalveno.generic.response;

public class TaDaClaimListResponse extends BaseResponse {

    private TaDaClaimListResponseData data;

    public TaDaClaimListResponseData getData() {
        return data;
    }
}
