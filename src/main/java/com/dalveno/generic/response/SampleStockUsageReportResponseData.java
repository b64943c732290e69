package com.dalveno.generic.response;

import com.google.gson.JsonObject;

/** Report rows as the server sends them (product, allocated, used, remaining); nothing reads them one by one. */
public class SampleStockUsageReportResponseData extends BaseListResponseData<JsonObject> {
}
