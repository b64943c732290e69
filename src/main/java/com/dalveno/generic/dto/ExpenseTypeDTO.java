package com.dalveno.generic.dto;

/** An expense type. */
public class ExpenseTypeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
