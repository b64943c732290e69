package com.dalveno.generic.dto.microservice;

/** How many invoices there are and what they come to. */
public class TotalCountOfInvoiceSummaryDto {

    private Long count;
    private Double amount;

    public Long getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }
}
