package com.dalveno.generic.response;

import com.dalveno.generic.dto.TourTypeDTO;

public class TourTypeListResponseData extends BaseListResponseData<TourTypeDTO> {
}
