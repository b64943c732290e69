package filter;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the Rx survey list is narrowed to: approval state, a span of days and one market. */
public class RxSurveyFilter {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public MarketDTO getMarket() {
        return market;
    }
}
