/*
 * Holds one UserAttendanceReportDTO under the field name report; getReport returns null until the
 * field is set.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserAttendanceReportDTO;

public class UserAttendanceReportDetailsResponseData {

    private UserAttendanceReportDTO report;

    public UserAttendanceReportDTO getReport() {
        return report;
    }
}
