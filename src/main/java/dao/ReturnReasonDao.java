/*
 * Room DAO for ReturnReason: a replacing insert, and all rows read back sorted by name.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import entity.ReturnReason;

@Dao
public interface ReturnReasonDao extends BaseDao<ReturnReason> {
    @Query("SELECT * FROM ReturnReason ORDER BY name")
    List<ReturnReason> getAll();
}
