/*
 * A BaseResponse whose data part lists a user's leave accounts as LeaveAccountDTO records.
 */
package com.dalveno.generic.response;

public class UserLeaveAccountListResponse extends BaseResponse {

    private UserLeaveAccountListResponseData data;

    public UserLeaveAccountListResponseData getData() {
        return data;
    }
}
