/*
 * Saves downloaded visit types into the DoctorVisitType table through BaseDA; getInstance returns
 * a fresh object each time.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorVisitType;

public class DoctorVisitTypeDA extends BaseDA<DoctorVisitType> {

    private DoctorVisitTypeDA(AppDatabase database) {
        super(database.doctorVisitTypeDao(), DoctorVisitType.class);
    }

    public static DoctorVisitTypeDA getInstance(AppDatabase database) {
        return new DoctorVisitTypeDA(database);
    }
}
