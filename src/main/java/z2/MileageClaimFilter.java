package z2;

import com.dalveno.generic.dto.MarketDTO;

import java.util.Calendar;

/** What the mileage claim list is narrowed to: approval state, a day and one market. */
public class MileageClaimFilter {

    private String approveFilter;
    private Calendar date;
    private MarketDTO market;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getDate() {
        return date;
    }

    public MarketDTO getMarket() {
        return market;
    }
}
