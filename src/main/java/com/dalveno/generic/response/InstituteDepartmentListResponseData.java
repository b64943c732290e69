package com.dalveno.generic.response;

import com.dalveno.generic.dto.InstituteDepartmentDTO;

public class InstituteDepartmentListResponseData extends BaseListResponseData<InstituteDepartmentDTO> {
}
