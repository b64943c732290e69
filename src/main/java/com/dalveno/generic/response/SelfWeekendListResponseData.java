/*
 * Binds BaseListResponseData to SelfWeekendListDTO and adds no fields.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.weekend.SelfWeekendListDTO;

public class SelfWeekendListResponseData extends BaseListResponseData<SelfWeekendListDTO> {
}
