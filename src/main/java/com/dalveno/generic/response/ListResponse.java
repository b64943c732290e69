package com.dalveno.generic.response;

/** A list reply whose element type is given where it is used. */
public class ListResponse<T> extends BaseResponse {

    private BaseListResponseData<T> data;

    public BaseListResponseData<T> getData() {
        return data;
    }
}
