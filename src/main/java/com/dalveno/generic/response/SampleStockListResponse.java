/*
 * A BaseResponse whose data part is one page of sample stock.
 */
package com.dalveno.generic.response;

public class SampleStockListResponse extends BaseResponse {

    private SampleStockListResponseData data;

    public SampleStockListResponseData getData() {
        return data;
    }
}
