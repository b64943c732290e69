/*
 * Room DAO for SurveyType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.SurveyType;

@Dao
public interface SurveyTypeDao extends BaseDao<SurveyType> {}
