package model;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the seen-Rx list is narrowed to: approval state, a span of days and one market. */
public class SeenRxFilter extends SummaryFilter {

    public SeenRxFilter(String approveFilter, Calendar fromDate, Calendar toDate, MarketDTO market) {
        super(approveFilter, fromDate, toDate, market);
    }
}
