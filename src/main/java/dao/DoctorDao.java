/*
 * Room DAO for Doctor: a replacing insert, a full clear, and per-market reads sorted by name.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import entity.Doctor;

@Dao
public interface DoctorDao extends BaseDao<Doctor> {
    @Query("DELETE FROM Doctor")
    void deleteAll();

    @Query("SELECT * FROM Doctor WHERE marketId = :marketId ORDER BY name")
    List<Doctor> getByMarket(long marketId);
}
