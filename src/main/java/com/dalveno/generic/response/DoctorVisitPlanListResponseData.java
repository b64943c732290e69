/*
 * Binds BaseListResponseData to DoctorVisitPlanDTO and adds nothing beyond that type.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

public class DoctorVisitPlanListResponseData extends BaseListResponseData<DoctorVisitPlanDTO> {
}
