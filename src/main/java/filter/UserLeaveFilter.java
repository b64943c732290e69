package filter;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** What the leave list is narrowed to: approval state, a date range and a user role. */
public class UserLeaveFilter {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private UserRoleDTO userRole;

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }
}
