package com.dalveno.generic.response;

import com.dalveno.generic.dto.SubSegmentDTO;

public class SubSegmentListResponseData extends BaseListResponseData<SubSegmentDTO> {
}
