/*
 * Holds one PrescriptionDTO; getPrescription returns null until the field has been filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionDTO;

public class PrescriptionDetailsResponseData {

    private PrescriptionDTO prescription;

    public PrescriptionDTO getPrescription() {
        return prescription;
    }
}
