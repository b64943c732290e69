/*
 * Room DAO for SalesCenter: a replacing bulk insert and a table clear.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.SalesCenter;

@Dao
public interface SalesCenterDao extends BaseDao<SalesCenter> {
    @Query("DELETE FROM SalesCenter")
    void deleteAll();
}
