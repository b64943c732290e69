/*
 * Room DAO that deletes all ChemistChamberRelationship rows and offers no insert.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.ChemistChamberRelationship;

@Dao
public interface ChemistChamberRelationshipDao {
    @Query("DELETE FROM ChemistChamberRelationship")
    void deleteAll();
}
