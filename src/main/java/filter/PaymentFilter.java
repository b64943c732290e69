package filter;

import java.util.Calendar;

/** What the payment list is narrowed to: approval state and a span of days. */
public class PaymentFilter extends DateFilter {

    public PaymentFilter(String approveFilter, Calendar fromDate, Calendar toDate) {
        super(approveFilter, fromDate, toDate);
    }
}
