package com.dalveno.generic.dto.weekend;

import com.dalveno.generic.dto.WeekendRequestDTO;

/** A row of a weekend request list. */
public class SelfWeekendListDTO extends WeekendRequestDTO {
}
