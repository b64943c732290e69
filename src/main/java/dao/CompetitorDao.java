/*
 * Room DAO for Competitor rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.Competitor;

@Dao
public interface CompetitorDao extends BaseDao<Competitor> {}
