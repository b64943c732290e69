/*
 * Stores downloaded image types as DoctorImageType rows via BaseDA; getInstance builds a new
 * instance on every call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorImageType;

public class DoctorImageTypeDA extends BaseDA<DoctorImageType> {

    private DoctorImageTypeDA(AppDatabase database) {
        super(database.doctorImageTypeDao(), DoctorImageType.class);
    }

    public static DoctorImageTypeDA getInstance(AppDatabase database) {
        return new DoctorImageTypeDA(database);
    }
}
