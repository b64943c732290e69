/*
 * Room DAO for DistributionRoute: a replacing bulk insert and an unfiltered delete.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.DistributionRoute;

@Dao
public interface DistributionRouteDao extends BaseDao<DistributionRoute> {
    @Query("DELETE FROM DistributionRoute")
    void deleteAll();
}
