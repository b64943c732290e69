package com.dalveno.generic.dto.weekendRequest;

import com.dalveno.generic.dto.WeekendRequestDTO;

/** A row of a weekend request list. */
public class MonthlyWeekendListDto extends WeekendRequestDTO {
}
