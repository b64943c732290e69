/*
 * Request body pairing a doctor id with a speciality id; both fields are only set, never read back
 * here.
 */
package com.dalveno.generic.dto;

/** Sets one doctor's speciality. */
public class UpdateDoctorSpecialityRequestDto {

    private Long doctorId;
    private Long specialityId;

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setSpecialityId(Long specialityId) {
        this.specialityId = specialityId;
    }
}
