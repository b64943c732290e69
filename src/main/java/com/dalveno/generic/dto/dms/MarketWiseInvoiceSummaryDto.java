package com.dalveno.generic.dto.dms;

import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;

/** The invoices of one market: how many, and what they come to. */
public class MarketWiseInvoiceSummaryDto extends TotalCountOfInvoiceSummaryDto {

    private Long marketId;

    public Long getMarketId() {
        return marketId;
    }
}
