package com.dalveno.generic.response;

public class ExpenseTypeListResponse extends BaseResponse {

    private ExpenseTypeListResponseData data;

    public ExpenseTypeListResponseData getData() {
        return data;
    }
}
