package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Doctor;

@Dao
public interface DoctorDao extends BaseDao<Doctor> {
    @Query("DELETE FROM Doctor")
    void deleteAll();
}
