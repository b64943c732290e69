package filter;

import java.util.Calendar;

/** What the payment list is narrowed to: approval state and a span of days. */
public class PaymentFilter {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }
}
