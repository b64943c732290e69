/*
 * A page of academic degrees, with the inherited last-page flag.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.AcademicDegreeDTO;

public class DegreeListResponseData extends BaseListResponseData<AcademicDegreeDTO> {
}
