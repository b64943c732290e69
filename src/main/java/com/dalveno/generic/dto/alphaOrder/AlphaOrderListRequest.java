package com.dalveno.generic.dto.alphaOrder;

import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;

/** The criteria of an order list: an invoice list's, with the invoice type and the role that forwarded it. */
public class AlphaOrderListRequest extends InvoiceSearchCriteria {

    private Long invoiceTypeId;
    private Long forwardedByRoleId;

    public void setInvoiceTypeId(Long invoiceTypeId) {
        this.invoiceTypeId = invoiceTypeId;
    }

    public void setForwardedByRoleId(Long forwardedByRoleId) {
        this.forwardedByRoleId = forwardedByRoleId;
    }
}
