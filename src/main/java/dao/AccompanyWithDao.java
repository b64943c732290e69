/*
 * Room DAO for AccompanyWith rows, with only BaseDao's replacing bulk insert.
 */
package dao;

import androidx.room.Dao;

import entity.AccompanyWith;

@Dao
public interface AccompanyWithDao extends BaseDao<AccompanyWith> {}
