/*
 * Saves degrees into the Degree table via BaseDA; getInstance makes a new instance per call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Degree;

public class DegreeDA extends BaseDA<Degree> {

    private DegreeDA(AppDatabase database) {
        super(database.degreeDao(), Degree.class);
    }

    public static DegreeDA getInstance(AppDatabase database) {
        return new DegreeDA(database);
    }
}
