/*
 * Room DAO for ChemistType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.ChemistType;

@Dao
public interface ChemistTypeDao extends BaseDao<ChemistType> {}
