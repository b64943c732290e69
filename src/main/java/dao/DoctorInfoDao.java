package dao;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorInfoDto;

import java.util.List;

import dataaccess.DoctorDA;

/** Where the full doctor sync writes: the doctor table that DoctorDA fills and the sync screen clears. */
public class DoctorInfoDao {

    private final DoctorDA doctorDA;

    private DoctorInfoDao(AppDatabase database) {
        doctorDA = DoctorDA.getInstance(database);
    }

    public static DoctorInfoDao getInstance(AppDatabase database) {
        return new DoctorInfoDao(database);
    }

    public void insertAll(List<DoctorInfoDto> doctors) {
        doctorDA.save(doctors);
    }
}
