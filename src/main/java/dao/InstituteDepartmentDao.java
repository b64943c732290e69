/*
 * Room DAO for InstituteDepartment: a replacing bulk insert and a delete of every row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.InstituteDepartment;

@Dao
public interface InstituteDepartmentDao extends BaseDao<InstituteDepartment> {
    @Query("DELETE FROM InstituteDepartment")
    void deleteAll();
}
