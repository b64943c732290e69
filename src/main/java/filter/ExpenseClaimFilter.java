package filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** What the expense claim list is narrowed to: approval state, a day, one market and a user role. */
public class ExpenseClaimFilter {

    private String approveFilter;
    private Calendar calendar;
    private MarketDTO market;
    private UserRoleDTO userRole;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }
}
