package com.dalveno.generic.response;

import com.dalveno.generic.dto.MileageClaimDTO;

/** A page of mileage claims. */
public class MileageClaimListResponseData extends BaseListResponseData<MileageClaimDTO> {
}
