package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSpecialityDTO;

public class SubSpecialityListResponseData extends BaseListResponseData<SubSpecialityDTO> {
}
