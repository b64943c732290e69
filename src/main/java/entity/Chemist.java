/*
 * Room table of chemists: the inherited id and name, plus a market id, a code and an address. Each
 * of the three has a plain getter and setter, and none is required.
 */
package entity;

import androidx.room.Entity;

@Entity
public class Chemist extends NamedEntity {

    /** The market the chemist is visited in. */
    private Long marketId;
    private String code;
    private String address;

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
