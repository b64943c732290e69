/*
 * Room DAO for Speciality: a replacing bulk insert and a table clear.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Speciality;

@Dao
public interface SpecialityDao extends BaseDao<Speciality> {
    @Query("DELETE FROM Speciality")
    void deleteAll();
}
