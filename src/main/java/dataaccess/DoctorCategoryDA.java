/*
 * Stores downloaded doctor categories as DoctorCategory rows through BaseDA; getInstance builds a
 * fresh, uncached instance each call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.DoctorCategory;

public class DoctorCategoryDA extends BaseDA<DoctorCategory> {

    private DoctorCategoryDA(AppDatabase database) {
        super(database.doctorCategoryDao(), DoctorCategory.class);
    }

    public static DoctorCategoryDA getInstance(AppDatabase database) {
        return new DoctorCategoryDA(database);
    }
}
