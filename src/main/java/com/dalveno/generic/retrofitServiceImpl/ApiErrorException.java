package com.dalveno.generic.retrofitServiceImpl;

/**
 * A failed request. Delivered as the data of an ApiResult, and thrown by the base checks with the
 * text the user should see.
 */
public class ApiErrorException extends RuntimeException {

    public ApiErrorException() {
        super();
    }

    public ApiErrorException(String errorMessage) {
        super(errorMessage);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
