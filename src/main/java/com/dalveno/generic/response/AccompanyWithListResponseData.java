package com.dalveno.generic.response;

import com.dalveno.generic.dto.AccompanyWithDTO;

public class AccompanyWithListResponseData extends BaseListResponseData<AccompanyWithDTO> {
}
