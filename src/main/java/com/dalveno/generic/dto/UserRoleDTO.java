package com.dalveno.generic.dto;

/** A user role. */
public class UserRoleDTO {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
