package filter;

import java.util.Calendar;

import model.DateRange;

/** A list's days and approval state (approveFilter as the server names it). */
public class DateFilter extends DateRange {

    private final String approveFilter;

    public DateFilter(String approveFilter, Calendar fromDate, Calendar toDate) {
        super(fromDate, toDate);
        this.approveFilter = approveFilter;
    }

    public String getApproveFilter() {
        return approveFilter;
    }
}
