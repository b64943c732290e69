package com.dalveno.generic.response;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;

/** Daily TA/DA claims. */
public class DailyTaDaClaimListResponseData extends BaseListResponseData<DailyTaDaClaimDTO> {
}
