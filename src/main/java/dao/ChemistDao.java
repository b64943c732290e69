/*
 * Room DAO for Chemist: a replacing insert, a full clear, and reads ordered by name.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import entity.Chemist;

@Dao
public interface ChemistDao extends BaseDao<Chemist> {
    @Query("DELETE FROM Chemist")
    void deleteAll();

    /**
     * Room returns an empty list, not null, when the market has no chemists.
     */
    @Query("SELECT * FROM Chemist WHERE marketId = :marketId ORDER BY name")
    List<Chemist> getByMarket(long marketId);

    @Query("SELECT * FROM Chemist ORDER BY name")
    List<Chemist> getAll();
}
