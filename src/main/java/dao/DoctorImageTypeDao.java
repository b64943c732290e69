/*
 * Room DAO for DoctorImageType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.DoctorImageType;

@Dao
public interface DoctorImageTypeDao extends BaseDao<DoctorImageType> {}
