/*
 * Binds BaseListResponseData to MonthlyWeekendSubordinateDto and declares nothing else.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.weekend.MonthlyWeekendSubordinateDto;

public class MonthlyWeekendSubordinateListResponseData extends BaseListResponseData<MonthlyWeekendSubordinateDto> {
}
