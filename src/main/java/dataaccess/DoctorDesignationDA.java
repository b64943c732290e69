/*
 * Writes downloaded designations into the DoctorDesignation table through BaseDA's mapping and
 * replacing insert; getInstance never caches its result.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorDesignation;

public class DoctorDesignationDA extends BaseDA<DoctorDesignation> {

    private DoctorDesignationDA(AppDatabase database) {
        super(database.doctorDesignationDao(), DoctorDesignation.class);
    }

    public static DoctorDesignationDA getInstance(AppDatabase database) {
        return new DoctorDesignationDA(database);
    }
}
