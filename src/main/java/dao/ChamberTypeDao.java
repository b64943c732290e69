/*
 * Room DAO for ChamberType rows; insertAll replaces a row whose key exists.
 */
package dao;

import androidx.room.Dao;

import entity.ChamberType;

@Dao
public interface ChamberTypeDao extends BaseDao<ChamberType> {}
