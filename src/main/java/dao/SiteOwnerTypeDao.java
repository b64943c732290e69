/*
 * Room DAO for SiteOwnerType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.SiteOwnerType;

@Dao
public interface SiteOwnerTypeDao extends BaseDao<SiteOwnerType> {}
