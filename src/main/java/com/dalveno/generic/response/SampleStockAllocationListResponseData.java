package com.dalveno.generic.response;

import com.dalveno.generic.dto.SampleStockDTO;

/** Allocations come in the stock's form: a product and its quantity. */
public class SampleStockAllocationListResponseData extends BaseListResponseData<SampleStockDTO> {
}
