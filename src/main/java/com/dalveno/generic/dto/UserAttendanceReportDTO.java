package com.dalveno.generic.dto;

/** A user's attendance report for a period; the server names it by id. */
public class UserAttendanceReportDTO {

    private Long id;
}
