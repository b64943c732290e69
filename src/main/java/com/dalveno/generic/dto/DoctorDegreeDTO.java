package com.dalveno.generic.dto;

/** A degree a doctor holds. */
public class DoctorDegreeDTO {

    private AcademicDegreeDTO degree;

    public AcademicDegreeDTO getDegree() {
        return degree;
    }
}
