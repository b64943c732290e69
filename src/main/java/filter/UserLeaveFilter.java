package filter;

import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** What the leave list is narrowed to: approval state, a date range and a user role. */
public class UserLeaveFilter extends DateFilter {

    private final UserRoleDTO userRole;

    public UserLeaveFilter(String approveFilter, Calendar fromDate, Calendar toDate, UserRoleDTO userRole) {
        super(approveFilter, fromDate, toDate);
        this.userRole = userRole;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }
}
