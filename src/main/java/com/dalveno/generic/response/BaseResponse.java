package com.dalveno.generic.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** The envelope of every reply: whether it succeeded and, if not, what the server said. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {

    private Boolean success;
    private String statusMessage;
    private List<String> errorMessages;

    public Boolean getSuccess() {
        return success;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }
}
