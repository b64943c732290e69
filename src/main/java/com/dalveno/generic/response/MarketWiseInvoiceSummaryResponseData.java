/*
 * Keeps MarketWiseInvoiceSummaryDto rows in a plain list field rather than through
 * BaseListResponseData; getList returns null until the field is filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;

import java.util.List;

public class MarketWiseInvoiceSummaryResponseData {

    private List<MarketWiseInvoiceSummaryDto> list;

    public List<MarketWiseInvoiceSummaryDto> getList() {
        return list;
    }
}
