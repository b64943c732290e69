package model;

import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.Calendar;

/**
 * What the market Rx count is narrowed to: approval state, a span of days, one market, a market
 * level and a prescription type. The market and the type are picked items that name their record
 * by marketId and typeId.
 */
public class RxCountFilter {

    private String approveFilter;
    private Calendar fromDate;
    private Calendar toDate;
    private Market market;
    private MarketLevelDTO marketLevel;
    private PrescriptionType prescriptionType;

    public static class Market {
        private Long marketId;

        public Long getMarketId() {
            return marketId;
        }
    }

    public static class PrescriptionType {
        private Long typeId;

        public Long getTypeId() {
            return typeId;
        }
    }

    public String getApproveFilter() {
        return approveFilter;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public Market getMarket() {
        return market;
    }

    public MarketLevelDTO getMarketLevel() {
        return marketLevel;
    }

    public PrescriptionType getPrescriptionType() {
        return prescriptionType;
    }
}
