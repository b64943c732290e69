package com.dalveno.generic.dto;

/** A leave a user takes, with its note. */
public class UserLeaveDTO {

    private Long id;
    private String note;

    public Long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }
}
