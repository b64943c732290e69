/*
 * Room DAO for UserRegionAllocation: getAll returns LiveData, which Room refreshes for observers
 * whenever the table changes, and deleteAll empties the table.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import entity.UserRegionAllocation;

@Dao
public interface UserRegionAllocationDao {

    @Query("SELECT * FROM UserRegionAllocation")
    LiveData<List<UserRegionAllocation>> getAll();

    @Query("DELETE FROM UserRegionAllocation")
    void deleteAll();
}
