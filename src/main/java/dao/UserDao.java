/*
 * Room DAO for User: a replacing bulk insert and a table clear.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.User;

@Dao
public interface UserDao extends BaseDao<User> {
    @Query("DELETE FROM User")
    void deleteAll();
}
