/*
 * Binds BaseListResponseData to InstituteDTO and declares nothing else.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDTO;

public class InstituteListResponseData extends BaseListResponseData<InstituteDTO> {
}
