package com.dalveno.generic.dto;

/** The months (yyyy-MM) whose doctor service proposals are listed. */
public class DoctorServiceProposalListRequest {

    private String fromMonthString;
    private String toMonthString;

    public void setFromMonthString(String fromMonthString) {
        this.fromMonthString = fromMonthString;
    }

    public void setToMonthString(String toMonthString) {
        this.toMonthString = toMonthString;
    }
}
