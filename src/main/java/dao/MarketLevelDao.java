/*
 * Room DAO for MarketLevel rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.MarketLevel;

@Dao
public interface MarketLevelDao extends BaseDao<MarketLevel> {}
