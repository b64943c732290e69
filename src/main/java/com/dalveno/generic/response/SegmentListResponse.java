/*
 * A BaseResponse whose data part lists segments as SegmentDTO records.
 */
package com.dalveno.generic.response;

public class SegmentListResponse extends BaseResponse {

    private SegmentListResponseData data;

    public SegmentListResponseData getData() {
        return data;
    }
}
