package model;

import java.util.Calendar;

/** The month and year a sample stock list is asked for. */
public class SampleStockUsageFilter {

    private final Calendar calendar;

    public SampleStockUsageFilter(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
