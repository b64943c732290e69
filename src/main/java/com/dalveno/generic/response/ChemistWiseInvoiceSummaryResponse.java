/*
 * Reply envelope whose data holds the invoice summaries of each chemist as one list.
 */
package com.dalveno.generic.response;

public class ChemistWiseInvoiceSummaryResponse extends BaseResponse {

    private ChemistWiseInvoiceSummaryResponseData data;

    public ChemistWiseInvoiceSummaryResponseData getData() {
        return data;
    }
}
