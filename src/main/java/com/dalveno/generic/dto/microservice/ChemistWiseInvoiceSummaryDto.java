package com.dalveno.generic.dto.microservice;

/** The invoices of one chemist: how many, and what they come to. */
public class ChemistWiseInvoiceSummaryDto extends TotalCountOfInvoiceSummaryDto {

    private Long chemistId;

    public Long getChemistId() {
        return chemistId;
    }
}
