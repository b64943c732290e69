package com.dalveno.generic.dto;

/** An academic degree a doctor may hold. */
public class AcademicDegreeDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
