package com.dalveno.generic.dto;

/** A survey, or an exam (an exam is a survey with scores). */
public class SurveyDTO extends BaseEntityDTO {
}
