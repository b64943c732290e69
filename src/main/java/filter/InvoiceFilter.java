package filter;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the invoice list is narrowed to: a span of days, one market and a status (ALL for any). */
public class InvoiceFilter {

    private Calendar fromDate;
    private Calendar toDate;
    private MarketDTO market;
    private String status;

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public String getStatus() {
        return status;
    }
}
