package model;

import java.util.Calendar;

/** The month and year a sample stock list is asked for. */
public class SampleStockAllocationFilter {

    private final Calendar calendar;

    public SampleStockAllocationFilter(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }
}
