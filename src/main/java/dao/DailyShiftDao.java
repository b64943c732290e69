/*
 * Room DAO for DailyShift rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.DailyShift;

@Dao
public interface DailyShiftDao extends BaseDao<DailyShift> {}
