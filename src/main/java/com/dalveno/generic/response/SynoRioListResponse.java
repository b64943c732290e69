/*
 * A BaseResponse whose data part lists SynoRioDTO records.
 */
package com.dalveno.generic.response;

public class SynoRioListResponse extends BaseResponse {

    private SynoRioListResponseData data;

    public SynoRioListResponseData getData() {
        return data;
    }
}
