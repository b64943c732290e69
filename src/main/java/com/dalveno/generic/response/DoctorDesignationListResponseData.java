package com.dalveno.generic.response;

import com.dalveno.generic.dto.DoctorDesignationDTO;

public class DoctorDesignationListResponseData extends BaseListResponseData<DoctorDesignationDTO> {
}
