package com.dalveno.generic.dto;

import java.io.Serializable;

/** A record the server names by id and name; related records often come back in this form. */
public class BaseEntityDTO implements Serializable {

    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
