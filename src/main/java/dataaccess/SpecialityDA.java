/*
 * Data access for Speciality rows: each getInstance call builds a new BaseDA over the database's
 * specialityDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Speciality;

public class SpecialityDA extends BaseDA<Speciality> {

    private SpecialityDA(AppDatabase database) {
        super(database.specialityDao(), Speciality.class);
    }

    public static SpecialityDA getInstance(AppDatabase database) {
        return new SpecialityDA(database);
    }
}
