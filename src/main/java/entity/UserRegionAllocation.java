package entity;

import androidx.room.Entity;

/** A region the user is allocated to. */
@Entity
public class UserRegionAllocation extends NamedEntity {

    private Long regionId;

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }
}
