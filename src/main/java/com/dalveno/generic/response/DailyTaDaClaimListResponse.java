/*
 * Reply envelope whose data is one page of the user's daily TA/DA claims.
 */
package com.dalveno.generic.response;

public class DailyTaDaClaimListResponse extends BaseResponse {

    private DailyTaDaClaimListResponseData data;

    public DailyTaDaClaimListResponseData getData() {
        return data;
    }
}
