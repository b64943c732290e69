package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.InvoiceListDto;

import java.util.List;

/** A page of invoices; the list is the page's content under the name this reply's readers use. */
public class InvoiceListResponseData extends BaseListResponseData<InvoiceListDto> {

    private List<InvoiceListDto> list;

    public List<InvoiceListDto> getList() {
        return list;
    }
}
