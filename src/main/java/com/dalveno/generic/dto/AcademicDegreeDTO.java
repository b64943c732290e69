package com.dalveno.generic.dto;

/** An academic degree a doctor may hold. */
public class AcademicDegreeDTO extends BaseEntityDTO {
}
