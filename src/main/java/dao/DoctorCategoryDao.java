/*
 * Room DAO for DoctorCategory rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.DoctorCategory;

@Dao
public interface DoctorCategoryDao extends BaseDao<DoctorCategory> {}
