package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The id of the stored record; value is the flag an add may answer instead. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseAddResponseData {

    private Long id;
    private boolean value;

    public Long getId() {
        return id;
    }

    public boolean isValue() {
        return value;
    }
}
