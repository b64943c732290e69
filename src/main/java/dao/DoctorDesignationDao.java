/*
 * Room DAO for DoctorDesignation: a replacing bulk insert and a whole-table delete.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.DoctorDesignation;

@Dao
public interface DoctorDesignationDao extends BaseDao<DoctorDesignation> {
    @Query("DELETE FROM DoctorDesignation")
    void deleteAll();
}
