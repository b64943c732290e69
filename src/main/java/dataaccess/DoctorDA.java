/*
 * Saves doctors into the Doctor table via BaseDA; getInstance makes a new instance per call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Doctor;

public class DoctorDA extends BaseDA<Doctor> {

    private DoctorDA(AppDatabase database) {
        super(database.doctorDao(), Doctor.class);
    }

    public static DoctorDA getInstance(AppDatabase database) {
        return new DoctorDA(database);
    }
}
