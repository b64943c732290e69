/*
 * Binds BaseListResponseData to SynoRioDTO and declares no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SynoRioDTO;

public class SynoRioListResponseData extends BaseListResponseData<SynoRioDTO> {
}
