/*
 * Binds BaseListResponseData to ProductAndCompetitorProductDto and adds no fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductAndCompetitorProductDto;

public class ProductAndCompetitorProductListResponseData extends BaseListResponseData<ProductAndCompetitorProductDto> {
}
