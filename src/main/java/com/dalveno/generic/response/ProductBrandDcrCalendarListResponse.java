/*
 * A BaseResponse whose data part holds per-brand count rows, each arriving as a field-name map.
 */
package com.dalveno.generic.response;

public class ProductBrandDcrCalendarListResponse extends BaseResponse {

    private ProductBrandDcrCalendarListResponseData data;

    public ProductBrandDcrCalendarListResponseData getData() {
        return data;
    }
}
