package com.dalveno.generic.dto;

/** An institute department. */
public class InstituteDepartmentDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
