package com.dalveno.generic.response;

import com.dalveno.generic.dto.CompetitorProductDTO;

public class CompetitorProductListResponseData extends BaseListResponseData<CompetitorProductDTO> {
}
