/*
 * Room DAO for Configuration rows addressed by a String id: insert replaces an existing row, and
 * deleteById removes just the matching one.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import entity.Configuration;

@Dao
public interface ConfigurationDao {

    @Query("DELETE FROM Configuration WHERE id = :id")
    void deleteById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Configuration configuration);
}
