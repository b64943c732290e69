/*
 * Keeps ProductWiseInvoiceSummaryDto rows in a plain list field, not through BaseListResponseData;
 * getList returns null until the field is filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;

import java.util.List;

public class ProductWiseInvoiceSummaryResponseData {

    private List<ProductWiseInvoiceSummaryDto> list;

    public List<ProductWiseInvoiceSummaryDto> getList() {
        return list;
    }
}
