/*
 * Binds BaseListResponseData to GalraToDTO and declares no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.GalraToDTO;

public class GalraToListResponseData extends BaseListResponseData<GalraToDTO> {
}
