/*
 * A page of attendance summary rows, with the inherited last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;

public class AttendanceSummaryByMarketListResponseData extends BaseListResponseData<AttendanceSummaryByMarketDTO> {
}
