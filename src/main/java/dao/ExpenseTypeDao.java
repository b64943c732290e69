/*
 * Room DAO for ExpenseType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.ExpenseType;

@Dao
public interface ExpenseTypeDao extends BaseDao<ExpenseType> {}
