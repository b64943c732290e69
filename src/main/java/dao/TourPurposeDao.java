/*
 * Room DAO for TourPurpose rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.TourPurpose;

@Dao
public interface TourPurposeDao extends BaseDao<TourPurpose> {}
