/*
 * A BaseResponse wrapping one user, read through getData and then getUser.
 */
package com.dalveno.generic.response;

public class UserDataResponse extends BaseResponse {

    private UserDataResponseData data;

    public UserDataResponseData getData() {
        return data;
    }
}
