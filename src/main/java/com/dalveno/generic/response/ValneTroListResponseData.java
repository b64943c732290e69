/*
 * Binds BaseListResponseData to ValneTroDTO and declares no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ValneTroDTO;

public class ValneTroListResponseData extends BaseListResponseData<ValneTroDTO> {
}
