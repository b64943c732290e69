/*
 * Room DAO that can only delete every Contact row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Contact;

@Dao
public interface ContactDao {
    @Query("DELETE FROM Contact")
    void deleteAll();
}
