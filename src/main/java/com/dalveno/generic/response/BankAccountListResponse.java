/*
 * Reply envelope whose data is a page of bank accounts.
 */
package com.dalveno.generic.response;

public class BankAccountListResponse extends BaseResponse {

    private BankAccountListResponseData data;

    public BankAccountListResponseData getData() {
        return data;
    }
}
