package filter;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ValneTroDTO;

/** What the chemist list is narrowed to: approval state, one market and one chemist type. */
public class ChemistFilter {

    private String approveFilter;
    private MarketDTO market;
    private ValneTroDTO valneTro;

    public String getApproveFilter() {
        return approveFilter;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public ValneTroDTO getValneTro() {
        return valneTro;
    }
}
