/*
 * Data access for SubSpeciality rows: getInstance returns a new BaseDA on every call, bound to
 * subSpecialityDao and the SubSpeciality class.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.SubSpeciality;

public class SubSpecialityDA extends BaseDA<SubSpeciality> {

    private SubSpecialityDA(AppDatabase database) {
        super(database.subSpecialityDao(), SubSpeciality.class);
    }

    public static SubSpecialityDA getInstance(AppDatabase database) {
        return new SubSpecialityDA(database);
    }
}
