/*
 * Room DAO for CompetitorProduct: a replacing bulk insert plus a whole-table delete.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.CompetitorProduct;

@Dao
public interface CompetitorProductDao extends BaseDao<CompetitorProduct> {
    @Query("DELETE FROM CompetitorProduct")
    void deleteAll();
}
