package com.dalveno.generic.dto;

/** A seen-Rx record: prescriptions a user has seen. */
public class SynoRioDTO extends BaseEntityDTO {
}
