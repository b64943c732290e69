/*
 * Room DAO for SubSpeciality: a replacing bulk insert and an unfiltered delete.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.SubSpeciality;

@Dao
public interface SubSpecialityDao extends BaseDao<SubSpeciality> {
    @Query("DELETE FROM SubSpeciality")
    void deleteAll();
}
