package com.dalveno.generic.response;

import java.util.List;

/** The rows of an order summary, as the server sends them. */
public class DmsOrderSummaryResponseData {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }
}
