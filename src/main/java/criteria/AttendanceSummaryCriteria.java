package criteria;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the attendance summary by market is narrowed to: a span of days and one market. */
public class AttendanceSummaryCriteria {

    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;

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
