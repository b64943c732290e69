/*
 * Room DAO that only clears the DoctorRelationship table entirely.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.DoctorRelationship;

@Dao
public interface DoctorRelationshipDao {
    @Query("DELETE FROM DoctorRelationship")
    void deleteAll();
}
