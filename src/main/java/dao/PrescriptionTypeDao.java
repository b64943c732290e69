/*
 * Room DAO for PrescriptionType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.PrescriptionType;

@Dao
public interface PrescriptionTypeDao extends BaseDao<PrescriptionType> {}
