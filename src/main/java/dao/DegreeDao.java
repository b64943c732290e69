/*
 * Room DAO for Degree: a replacing bulk insert and a table clear.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Degree;

@Dao
public interface DegreeDao extends BaseDao<Degree> {
    @Query("DELETE FROM Degree")
    void deleteAll();
}
