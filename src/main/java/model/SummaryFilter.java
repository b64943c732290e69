package model;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

import filter.DateFilter;

/** What a doctor-visit summary is narrowed to: days, approval state and one market (any of them may be null). */
public class SummaryFilter extends DateFilter {

    private final MarketDTO market;

    public SummaryFilter(String approveFilter, Calendar fromDate, Calendar toDate, MarketDTO market) {
        super(approveFilter, fromDate, toDate);
        this.market = market;
    }

    public MarketDTO getMarket() {
        return market;
    }
}
