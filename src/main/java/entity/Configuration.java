/*
 * Room table of settings in which each text id holds at most one value, because the id is the
 * primary key.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One stored setting: a value under a text id. */
@Entity
public class Configuration {

    @PrimaryKey
    @NonNull
    private String id;
    private String value;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
