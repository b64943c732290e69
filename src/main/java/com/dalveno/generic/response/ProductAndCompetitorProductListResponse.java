/*
 * A BaseResponse whose data part lists products together with competitor products as
 * ProductAndCompetitorProductDto records.
 */
package com.dalveno.generic.response;

public class ProductAndCompetitorProductListResponse extends BaseResponse {

    private ProductAndCompetitorProductListResponseData data;

    public ProductAndCompetitorProductListResponseData getData() {
        return data;
    }
}
