package com.dalveno.generic.dto;

/** A user role. */
public class UserRoleDTO extends BaseEntityDTO {
}
