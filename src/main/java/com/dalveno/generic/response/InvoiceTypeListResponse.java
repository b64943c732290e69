package com.dalveno.generic.response;

public class InvoiceTypeListResponse extends BaseResponse {

    private InvoiceTypeListResponseData data;

    public InvoiceTypeListResponseData getData() {
        return data;
    }
}
