/*
 * A BaseResponse wrapping the product-wise invoice summary rows in its data part.
 */
package com.dalveno.generic.response;

public class ProductWiseInvoiceSummaryResponse extends BaseResponse {

    private ProductWiseInvoiceSummaryResponseData data;

    public ProductWiseInvoiceSummaryResponseData getData() {
        return data;
    }
}
