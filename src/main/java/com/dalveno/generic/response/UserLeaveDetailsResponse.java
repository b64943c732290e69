/*
 * A BaseResponse wrapping one user leave, read through getData and then getUserLeave.
 */
package com.dalveno.generic.response;

public class UserLeaveDetailsResponse extends BaseResponse {

    private UserLeaveDetailsResponseData data;

    public UserLeaveDetailsResponseData getData() {
        return data;
    }
}
