/*
 * Attendance record as parsed from a reply; of its fields, only the id and the attendance type
 * have getters.
 */
package com.dalveno.generic.dto;

/** One attendance record: who checked in or out, when and where. */
public class UserAttendanceDTO {

    private Long id;
    private UserDTO createdBy;
    /**
     * Times are kept as the strings the server sends, not as parsed dates.
     */
    private String attendanceTime;
    private Boolean isApproved;
    private BaseEntityDTO approvedBy;
    private String approvedAt;
    private BaseEntityDTO shift;
    private String attendanceType;
    private Double latitude;
    private Double longitude;
    private String note;
    private String selfieImage;

    public Long getId() {
        return id;
    }

    public String getAttendanceType() {
        return attendanceType;
    }
}
