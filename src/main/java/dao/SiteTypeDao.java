/*
 * Room DAO for SiteType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.SiteType;

@Dao
public interface SiteTypeDao extends BaseDao<SiteType> {}
