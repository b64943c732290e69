package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourPurposeDTO;

public class TourPurposeListResponseData extends BaseListResponseData<TourPurposeDTO> {
}
