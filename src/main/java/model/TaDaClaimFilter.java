package model;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** What the TA/DA claim list is narrowed to: approval state, a day, one market and a user role. */
public class TaDaClaimFilter {

    private String approveFilter;
    private Calendar date;
    private MarketDTO market;
    private UserRoleDTO userRole;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getDate() {
        return date;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }
}
