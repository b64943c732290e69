package filter;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

import model.SummaryFilter;

/** What the Rx survey list is narrowed to: approval state, a span of days and one market. */
public class RxSurveyFilter extends SummaryFilter {

    public RxSurveyFilter(String approveFilter, Calendar fromDate, Calendar toDate, MarketDTO market) {
        super(approveFilter, fromDate, toDate, market);
    }
}
