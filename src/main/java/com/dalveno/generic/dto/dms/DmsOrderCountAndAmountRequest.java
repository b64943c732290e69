package com.dalveno.generic.dto.dms;

/** The day whose orders are counted. */
public class DmsOrderCountAndAmountRequest {

    private String date;

    public void setDate(String date) {
        this.date = date;
    }
}
