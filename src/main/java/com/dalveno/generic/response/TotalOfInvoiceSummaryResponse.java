/*
 * A BaseResponse whose data part is a TotalCountOfInvoiceSummaryDto directly, holding the invoice
 * summary totals with no wrapper class between.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;

public class TotalOfInvoiceSummaryResponse extends BaseResponse {

    private TotalCountOfInvoiceSummaryDto data;

    public TotalCountOfInvoiceSummaryDto getData() {
        return data;
    }
}
