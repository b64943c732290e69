/*
 * Room DAO for RxSurveyType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.RxSurveyType;

@Dao
public interface RxSurveyTypeDao extends BaseDao<RxSurveyType> {}
