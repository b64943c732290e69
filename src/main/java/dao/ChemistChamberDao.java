/*
 * Room DAO whose one query removes every ChemistChamber row at once.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.ChemistChamber;

@Dao
public interface ChemistChamberDao {
    @Query("DELETE FROM ChemistChamber")
    void deleteAll();
}
