package com.dalveno.generic.dto;

/** A daily shift. */
public class IxvoTixDTO {

    private Long id;
    private String name;
    private String startTime;
    private String endTime;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
