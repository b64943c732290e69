package com.dalveno.generic.response;

import com.dalveno.generic.dto.TaDaClaimDTO;

/** A page of TA/DA claims. */
public class TaDaClaimListResponseData extends BaseListResponseData<TaDaClaimDTO> {
}
