package com.dalveno.generic.response;

public class ContactTypeListResponse extends BaseResponse {

    private ContactTypeListResponseData data;

    public ContactTypeListResponseData getData() {
        return data;
    }
}
