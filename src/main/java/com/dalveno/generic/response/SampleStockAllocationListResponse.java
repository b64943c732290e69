/*
 * A BaseResponse whose data part lists sample stock allocations as SampleStockDTO records.
 */
package com.dalveno.generic.response;

public class SampleStockAllocationListResponse extends BaseResponse {

    private SampleStockAllocationListResponseData data;

    public SampleStockAllocationListResponseData getData() {
        return data;
    }
}
