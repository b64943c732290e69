package com.dalveno.generic.response;

import com.dalveno.generic.dto.InvoiceTypeDTO;

public class InvoiceTypeListResponseData extends BaseListResponseData<InvoiceTypeDTO> {
}
