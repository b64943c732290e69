package dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

/** Inserting rows into a table; a row whose id is already stored replaces it. */
public interface BaseDao<E> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<E> rows);
}
