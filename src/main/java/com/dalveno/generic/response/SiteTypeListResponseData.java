package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteTypeDTO;

public class SiteTypeListResponseData extends BaseListResponseData<SiteTypeDTO> {
}
