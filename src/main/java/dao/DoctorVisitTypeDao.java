/*
 * Room DAO for DoctorVisitType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.DoctorVisitType;

@Dao
public interface DoctorVisitTypeDao extends BaseDao<DoctorVisitType> {}
