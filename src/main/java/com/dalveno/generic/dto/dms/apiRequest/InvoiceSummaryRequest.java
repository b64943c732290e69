package com.dalveno.generic.dto.dms.apiRequest;

/** Which invoices a summary covers; none named means all. */
public class InvoiceSummaryRequest {
}
