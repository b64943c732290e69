package com.dalveno.generic.dto.lorlaTo;

import com.dalveno.generic.dto.BaseEntityDTO;

/** A kind of service that can be proposed to a doctor. */
public class DoctorServiceProposalTypeDto extends BaseEntityDTO {
}
