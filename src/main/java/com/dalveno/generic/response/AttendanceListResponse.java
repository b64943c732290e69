/*
 * Reply envelope whose data is a page of attendance records.
 */
package com.dalveno.generic.response;

public class AttendanceListResponse extends BaseResponse {

    private AttendanceListResponseData data;

    public AttendanceListResponseData getData() {
        return data;
    }
}
