package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Market;

@Dao
public interface MarketDao extends BaseDao<Market> {
    @Query("DELETE FROM Market")
    void deleteAll();
}
