package filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

import model.SummaryFilter;

/** What the doctor-visit list is narrowed to: a summary's filter, plus the visitor's role and accompaniment. */
public class DoctorVisitFilter extends SummaryFilter {

    /** Visits with or without an accompanying colleague, or both (value null). */
    public enum WithAccompany {
        ANY(null), YES(true), NO(false);

        private final Boolean value;

        WithAccompany(Boolean value) {
            this.value = value;
        }

        public Boolean getValue() {
            return value;
        }
    }

    private final UserRoleDTO userRole;
    private final WithAccompany withAccompany;

    public DoctorVisitFilter(String approveFilter, Calendar fromDate, Calendar toDate, MarketDTO market,
            UserRoleDTO userRole, WithAccompany withAccompany) {
        super(approveFilter, fromDate, toDate, market);
        this.userRole = userRole;
        this.withAccompany = withAccompany;
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }

    public WithAccompany getWithAccompany() {
        return withAccompany;
    }
}
