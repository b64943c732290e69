/*
 * A BaseResponse whose data part lists institutes through InstituteListResponseData.
 */
package com.dalveno.generic.response;

public class InstituteListResponse extends BaseResponse {

    private InstituteListResponseData data;

    public InstituteListResponseData getData() {
        return data;
    }
}
