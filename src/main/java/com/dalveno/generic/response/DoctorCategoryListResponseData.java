package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorCategoryDTO;

public class DoctorCategoryListResponseData extends BaseListResponseData<DoctorCategoryDTO> {
}
