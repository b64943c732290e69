/*
 * A BaseResponse wrapping the market-wise invoice summary rows in its data part.
 */
package com.dalveno.generic.response;

public class MarketWiseInvoiceSummaryResponse extends BaseResponse {

    private MarketWiseInvoiceSummaryResponseData data;

    public MarketWiseInvoiceSummaryResponseData getData() {
        return data;
    }
}
