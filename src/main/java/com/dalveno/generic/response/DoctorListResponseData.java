/*
 * A page of doctors, with the inherited last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDTO;

public class DoctorListResponseData extends BaseListResponseData<DoctorDTO> {
}
