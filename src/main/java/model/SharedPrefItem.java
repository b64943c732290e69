package model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One entry of the key/value store kept in the local database. */
@Entity
public class SharedPrefItem {

    @PrimaryKey
    @NonNull
    private String key;
    private String value;

    public SharedPrefItem(@NonNull String key, String value) {
        this.key = key;
        this.value = value;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
