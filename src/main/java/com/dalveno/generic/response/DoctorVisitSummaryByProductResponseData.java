package com.dalveno.generic.response;

import java.util.Map;

/** A page of summary rows (quantity per product), each holding the fields the request's responseFields names. */
public class DoctorVisitSummaryByProductResponseData extends BaseListResponseData<Map<String, Object>> {
}
