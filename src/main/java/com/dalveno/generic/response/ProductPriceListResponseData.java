package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductPriceDTO;

public class ProductPriceListResponseData extends BaseListResponseData<ProductPriceDTO> {
}
