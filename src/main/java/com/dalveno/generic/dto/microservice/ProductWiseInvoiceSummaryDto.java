package com.dalveno.generic.dto.microservice;

/** The invoices of one product: how many, and what they come to. */
public class ProductWiseInvoiceSummaryDto extends TotalCountOfInvoiceSummaryDto {

    private Long productId;

    public Long getProductId() {
        return productId;
    }
}
