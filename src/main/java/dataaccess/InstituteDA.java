/*
 * Saves downloaded institutes as Institute rows through BaseDA; getInstance makes a new, uncached
 * object every time.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Institute;

public class InstituteDA extends BaseDA<Institute> {

    private InstituteDA(AppDatabase database) {
        super(database.instituteDao(), Institute.class);
    }

    public static InstituteDA getInstance(AppDatabase database) {
        return new InstituteDA(database);
    }
}
