/*
 * Binds BaseListResponseData to ElviLioDTO and has no fields of its own.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ElviLioDTO;

public class ElviLioListResponseData extends BaseListResponseData<ElviLioDTO> {
}
