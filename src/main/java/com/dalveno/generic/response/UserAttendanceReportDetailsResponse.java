/*
 * A BaseResponse wrapping one user attendance report, read through getData and then getReport.
 */
package com.dalveno.generic.response;

public class UserAttendanceReportDetailsResponse extends BaseResponse {

    private UserAttendanceReportDetailsResponseData data;

    public UserAttendanceReportDetailsResponseData getData() {
        return data;
    }
}
