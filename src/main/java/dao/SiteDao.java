/*
 * Room DAO for Site rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.Site;

@Dao
public interface SiteDao extends BaseDao<Site> {}
