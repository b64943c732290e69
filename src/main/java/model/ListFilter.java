package model;

import com.dalveno.generic.dto.MarketDTO;

/** What a doctor list is narrowed to: approval state and one market. */
public class ListFilter {

    private String approveFilter;
    private MarketDTO market;

    public String getApproveFilter() {
        return approveFilter;
    }

    public MarketDTO getMarket() {
        return market;
    }
}
