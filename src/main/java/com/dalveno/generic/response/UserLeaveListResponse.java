/*
 * A BaseResponse whose data part lists user leaves as UserLeaveDTO records.
 */
package com.dalveno.generic.response;

public class UserLeaveListResponse extends BaseResponse {

    private UserLeaveListResponseData data;

    public UserLeaveListResponseData getData() {
        return data;
    }
}
