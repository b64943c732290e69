/*
 * Binds BaseListResponseData to DoctorVisitDTO and adds no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitDTO;

public class DoctorVisitListResponseData extends BaseListResponseData<DoctorVisitDTO> {
}
