package com.dalveno.generic.dto;

/** A survey type. */
public class SurveyTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
