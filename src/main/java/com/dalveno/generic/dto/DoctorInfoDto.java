package com.dalveno.generic.dto;

/** One line of the full doctor sync, read by Gson. */
public class DoctorInfoDto extends BaseEntityDTO {

    /** The market the doctor is visited in. */
    private Long marketId;
}
