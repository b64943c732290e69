package com.dalveno.generic.response;

import com.dalveno.generic.dto.ReturnReasonDTO;

public class ReturnReasonListResponseData extends BaseListResponseData<ReturnReasonDTO> {
}
