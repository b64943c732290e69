/*
 * A page of attendance records, with the inherited last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceDTO;

public class AttendanceListResponseData extends BaseListResponseData<UserAttendanceDTO> {
}
