package com.dalveno.generic.response;

import java.util.List;

/** Built on the client: one page of a list, whether every page is in, and which screen part asked. */
public class CustomPaginatedListResponse<T> {

    private List<T> list;
    private boolean allDataFetched;
    private String requestFrom;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isAllDataFetched() {
        return allDataFetched;
    }

    public void setAllDataFetched(boolean allDataFetched) {
        this.allDataFetched = allDataFetched;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }
}
