/*
 * Binds BaseListResponseData to PrescriptionTypeDTO and declares nothing else.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrescriptionTypeDTO;

public class PrescriptionTypeListResponseData extends BaseListResponseData<PrescriptionTypeDTO> {
}
