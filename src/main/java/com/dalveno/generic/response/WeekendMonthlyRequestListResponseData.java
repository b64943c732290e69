/*
 * A page of MonthlyWeekendListDto records, with the inherited list and paging fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.weekendRequest.MonthlyWeekendListDto;

public class WeekendMonthlyRequestListResponseData extends BaseListResponseData<MonthlyWeekendListDto> {
}
