package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Chemist;

@Dao
public interface ChemistDao extends BaseDao<Chemist> {
    @Query("DELETE FROM Chemist")
    void deleteAll();
}
