/*
 * Room DAO that can only empty the whole ChamberRelationship table.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.ChamberRelationship;

@Dao
public interface ChamberRelationshipDao {
    @Query("DELETE FROM ChamberRelationship")
    void deleteAll();
}
