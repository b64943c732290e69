/*
 * A BaseResponse whose data part lists products as ProductDTO records.
 */
package com.dalveno.generic.response;

public class ProductListResponse extends BaseResponse {

    private ProductListResponseData data;

    public ProductListResponseData getData() {
        return data;
    }
}
