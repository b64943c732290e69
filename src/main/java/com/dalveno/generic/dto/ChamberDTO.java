package com.dalveno.generic.dto;

/** A doctor's chamber (the place where the doctor sees patients). */
public class ChamberDTO extends BaseEntityDTO {
}
