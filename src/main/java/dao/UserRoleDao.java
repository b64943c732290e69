/*
 * Room DAO for UserRole rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.UserRole;

@Dao
public interface UserRoleDao extends BaseDao<UserRole> {}
