/*
 * A BaseResponse whose data part answers whether the user has any exam.
 */
package com.dalveno.generic.response;

public class UserHasAnyExamResponse extends BaseResponse {

    private UserHasAnyExamResponseData data;

    public UserHasAnyExamResponseData getData() {
        return data;
    }
}
