package entity;

import androidx.room.Entity;

@Entity
public class Chemist extends NamedEntity {

    /** The market the chemist is visited in. */
    private Long marketId;

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }
}
