/*
 * A BaseResponse whose data part holds the usage report rows as raw Gson JsonObject values.
 */
package com.dalveno.generic.response;

public class SampleStockUsageReportResponse extends BaseResponse {

    private SampleStockUsageReportResponseData data;

    public SampleStockUsageReportResponseData getData() {
        return data;
    }
}
