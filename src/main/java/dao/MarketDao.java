/*
 * Room DAO for Market: a replacing insert, a full clear, and every market ordered by name.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import entity.Market;

@Dao
public interface MarketDao extends BaseDao<Market> {
    @Query("DELETE FROM Market")
    void deleteAll();

    @Query("SELECT * FROM Market ORDER BY name")
    List<Market> getAll();
}
