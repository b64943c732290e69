package com.dalveno.generic.response;

public class ProductPriceListResponse extends BaseResponse {

    private ProductPriceListResponseData data;

    public ProductPriceListResponseData getData() {
        return data;
    }
}
