/*
 * Room DAO for Institute rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.Institute;

@Dao
public interface InstituteDao extends BaseDao<Institute> {}
