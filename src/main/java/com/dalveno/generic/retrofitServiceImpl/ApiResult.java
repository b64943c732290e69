package com.dalveno.generic.retrofitServiceImpl;

/**
 * One outcome of a request: the data it delivers (or an ApiErrorException) and the tag of the
 * request class that produced it.
 */
public class ApiResult<T> {

    private final T data;
    private final Integer task;

    public ApiResult(T data, Integer task) {
        this.data = data;
        this.task = task;
    }

    public T getData() {
        return data;
    }

    public Integer getTask() {
        return task;
    }
}
