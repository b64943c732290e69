/*
 * Binds BaseDA to the ChemistType DAO and entity class, so save maps items and replaces rows
 * there.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ChemistType;

public class ChemistTypeDA extends BaseDA<ChemistType> {

    private ChemistTypeDA(AppDatabase database) {
        super(database.chemistTypeDao(), ChemistType.class);
    }

    public static ChemistTypeDA getInstance(AppDatabase database) {
        return new ChemistTypeDA(database);
    }
}
