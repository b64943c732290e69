package com.dalveno.generic.response;

import java.util.List;

/** The data block of a list reply: one page of records and whether it is the last page. */
public class BaseListResponseData<T> {

    private List<T> content;
    private Boolean last;

    public List<T> getContent() {
        return content;
    }

    public Boolean getLast() {
        return last;
    }
}
