package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductBrandDTO;

public class ProductBrandListResponseData extends BaseListResponseData<ProductBrandDTO> {
}
