package filter;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the expense summary covers: approval state, the month of a date and one market. */
public class ExpenseClaimSummaryFilter {

    private String approveFilter;
    private Calendar calendar;
    private MarketDTO market;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public MarketDTO getMarket() {
        return market;
    }
}
