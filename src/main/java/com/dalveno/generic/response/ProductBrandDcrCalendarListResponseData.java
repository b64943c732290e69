package com.dalveno.generic.response;

import java.util.Map;

/** A page of summary rows (count per product brand), each holding the fields the request's responseFields names. */
public class ProductBrandDcrCalendarListResponseData extends BaseListResponseData<Map<String, Object>> {
}
