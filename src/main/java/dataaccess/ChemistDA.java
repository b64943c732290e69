/*
 * Writes downloaded chemists into the Chemist table via BaseDA; getInstance makes a new instance
 * per call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Chemist;

public class ChemistDA extends BaseDA<Chemist> {

    private ChemistDA(AppDatabase database) {
        super(database.chemistDao(), Chemist.class);
    }

    public static ChemistDA getInstance(AppDatabase database) {
        return new ChemistDA(database);
    }
}
