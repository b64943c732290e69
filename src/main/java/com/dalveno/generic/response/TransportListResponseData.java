package com.dalveno.generic.response;

import com.dalveno.generic.dto.TransportDTO;

public class TransportListResponseData extends BaseListResponseData<TransportDTO> {
}
