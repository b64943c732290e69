/*
 * A BaseResponse whose data part lists ValneTroDTO records.
 */
package com.dalveno.generic.response;

public class ValneTroListResponse extends BaseResponse {

    private ValneTroListResponseData data;

    public ValneTroListResponseData getData() {
        return data;
    }
}
