/*
 * Room DAO for VisitType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.VisitType;

@Dao
public interface VisitTypeDao extends BaseDao<VisitType> {}
