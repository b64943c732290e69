package model;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the seen-Rx list is narrowed to: approval state, a span of days and one market. */
public class SeenRxFilter {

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
