package model;

import java.util.Calendar;

/** A span of days a list is asked for, both ends included. */
public class DateRange {

    private final Calendar fromDate;
    private final Calendar toDate;

    public DateRange(Calendar fromDate, Calendar toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }
}
