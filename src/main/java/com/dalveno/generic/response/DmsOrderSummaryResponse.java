/*
 * Reply envelope whose data wraps the rows of an order summary.
 */
package com.dalveno.generic.response;

public class DmsOrderSummaryResponse extends BaseResponse {

    private DmsOrderSummaryResponseData data;

    public DmsOrderSummaryResponseData getData() {
        return data;
    }
}
