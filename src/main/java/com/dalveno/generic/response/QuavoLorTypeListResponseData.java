package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorTypeDTO;

public class QuavoLorTypeListResponseData extends BaseListResponseData<QuavoLorTypeDTO> {
}
