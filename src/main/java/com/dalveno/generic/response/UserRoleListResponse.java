package com.dalveno.generic.response;

public class UserRoleListResponse extends BaseResponse {

    private UserRoleListResponseData data;

    public UserRoleListResponseData getData() {
        return data;
    }
}
