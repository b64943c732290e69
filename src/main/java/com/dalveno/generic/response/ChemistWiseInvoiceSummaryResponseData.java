/*
 * Per-chemist invoice summaries as a plain list under the key list, with no page or last-page
 * flag, unlike the paged list data.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;

import java.util.List;

public class ChemistWiseInvoiceSummaryResponseData {

    private List<ChemistWiseInvoiceSummaryDto> list;

    public List<ChemistWiseInvoiceSummaryDto> getList() {
        return list;
    }
}
