package com.dalveno.generic.response;

import java.util.Map;

/** A page of summary rows (visit count per doctor), each holding the fields the request's responseFields names. */
public class DoctorVisitSummaryByDoctorResponseData extends BaseListResponseData<Map<String, Object>> {
}
