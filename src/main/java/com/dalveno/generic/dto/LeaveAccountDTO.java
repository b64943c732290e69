package com.dalveno.generic.dto;

/** A user's leave account of one leave type for a year. */
public class LeaveAccountDTO extends BaseEntityDTO {
}
