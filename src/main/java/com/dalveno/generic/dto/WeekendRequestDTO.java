package com.dalveno.generic.dto;

/** A request for a weekend (a day off in place of the weekly one). */
public class WeekendRequestDTO {

    private Long id;

    public Long getId() {
        return id;
    }
}
