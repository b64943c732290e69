package model;

import java.util.Calendar;

/** An approval state to list by, and a date whose year the list is limited to. */
public class ApproveFilter {

    private final String approveFilter;
    private final Calendar calendar;

    public ApproveFilter(String approveFilter, Calendar calendar) {
        this.approveFilter = approveFilter;
        this.calendar = calendar;
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
