/*
 * Room DAO that only clears the ChemistRelationship table, with no filter.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.ChemistRelationship;

@Dao
public interface ChemistRelationshipDao {
    @Query("DELETE FROM ChemistRelationship")
    void deleteAll();
}
