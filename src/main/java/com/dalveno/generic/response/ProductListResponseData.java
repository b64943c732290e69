/*
 * Binds BaseListResponseData to ProductDTO and declares no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ProductDTO;

public class ProductListResponseData extends BaseListResponseData<ProductDTO> {
}
