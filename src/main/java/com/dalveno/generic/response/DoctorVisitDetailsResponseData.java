/*
 * Holds a single DoctorVisitDTO; getDoctorVisit returns null when the field was never filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

public class DoctorVisitDetailsResponseData {

    private DoctorVisitDTO doctorVisit;

    public DoctorVisitDTO getDoctorVisit() {
        return doctorVisit;
    }
}
