/*
 * Request body pairing a doctor id with a designation id; both fields are only set, never read
 * back here.
 */
package com.dalveno.generic.dto;

/** Sets one doctor's designation. */
public class UpdateDoctorDesignationRequestDto {

    private Long doctorId;
    private Long designationId;

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }
}
