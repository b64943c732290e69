/*
 * Room DAO for TourType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.TourType;

@Dao
public interface TourTypeDao extends BaseDao<TourType> {}
