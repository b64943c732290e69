package com.dalveno.generic.dto;

/** The user's organization. */
public class OrganizationDTO extends BaseEntityDTO {
}
