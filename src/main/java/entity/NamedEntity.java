package entity;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

/**
 * The plainest row of a downloaded list: its id and its name. Each subclass is one table, with
 * these fields as its columns.
 */
public abstract class NamedEntity {

    @PrimaryKey
    @NonNull
    private Long id;
    private String name;

    @NonNull
    public Long getId() {
        return id;
    }

    public void setId(@NonNull Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
