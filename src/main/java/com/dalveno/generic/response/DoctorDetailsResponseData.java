/*
 * Holds one doctor under the key doctor, not a page.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

public class DoctorDetailsResponseData {

    private DoctorDTO doctor;

    public DoctorDTO getDoctor() {
        return doctor;
    }
}
