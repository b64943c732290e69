package com.dalveno.generic.dto;

/** A visit to a chemist or a site. */
public class VisitDTO {

    private Long id;
    private String note;

    public Long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }
}
