/*
 * A BaseResponse whose data part carries invoices as InvoiceListDto records.
 */
package com.dalveno.generic.response;

public class InvoiceListResponse extends BaseResponse {

    private InvoiceListResponseData data;

    public InvoiceListResponseData getData() {
        return data;
    }
}
