/*
 * Room DAO for UserRoleSubordinate rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.UserRoleSubordinate;

@Dao
public interface UserRoleSubordinateDao extends BaseDao<UserRoleSubordinate> {}
