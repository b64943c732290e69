/*
 * Reply envelope whose data is a page of academic degrees.
 */
package com.dalveno.generic.response;

public class DegreeListResponse extends BaseResponse {

    private DegreeListResponseData data;

    public DegreeListResponseData getData() {
        return data;
    }
}
