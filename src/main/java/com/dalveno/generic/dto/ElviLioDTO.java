package com.dalveno.generic.dto;

/** A survey respondent: one person's answers to one survey or exam. */
public class ElviLioDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
