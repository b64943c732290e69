/*
 * Holds what the order list is filtered by. Only chemistId has a setter, so in the code shown
 * every other field stays null unless something else sets it.
 */
package filter;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import java.util.Calendar;

/** What the order list is narrowed to; a part left null is not sent. */
public class AlphaOrderFilter {

    /**
     * Start of the date span.
     */
    private Calendar fromDate;
    /**
     * End of the date span.
     */
    private Calendar toDate;
    /**
     * The name of an AttendanceStatus constant, as the enum says approveFilter carries.
     */
    private String approveFilter;
    private MarketDTO market;
    private String statusFilter;
    private BaseEntityDTO invoiceType;
    /**
     * A Long, so null means no chemist is chosen.
     */
    private Long chemistId;
    private UserRoleDTO forwardedByRole;

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public String getStatusFilter() {
        return statusFilter;
    }

    public BaseEntityDTO getInvoiceType() {
        return invoiceType;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public UserRoleDTO getForwardedByRole() {
        return forwardedByRole;
    }

    /**
     * The only setter here, so a caller can narrow the list to one chemist.
     */
    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }
}
