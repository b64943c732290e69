package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitTypeDTO;

public class VisitTypeListResponseData extends BaseListResponseData<VisitTypeDTO> {
}
