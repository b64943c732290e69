/*
 * A doctor's id and name, plus an image reference and degrees, each wrapping an AcademicDegreeDTO.
 */
package com.dalveno.generic.dto;

import java.util.List;

/** A doctor. */
public class DoctorDTO extends BaseEntityDTO {

    private List<DoctorDegreeDTO> doctorDegreeList;
    private String image;

    public List<DoctorDegreeDTO> getDoctorDegreeList() {
        return doctorDegreeList;
    }

    public String getImage() {
        return image;
    }
}
