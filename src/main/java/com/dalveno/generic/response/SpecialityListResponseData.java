package com.dalveno.generic.response;

import com.dalveno.generic.dto.SpecialityDTO;

public class SpecialityListResponseData extends BaseListResponseData<SpecialityDTO> {
}
