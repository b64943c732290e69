/*
 * Saves lists into the ChamberType table through BaseDA's field-by-field mapping; getInstance
 * returns a new object on each call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ChamberType;

public class ChamberTypeDA extends BaseDA<ChamberType> {

    private ChamberTypeDA(AppDatabase database) {
        super(database.chamberTypeDao(), ChamberType.class);
    }

    public static ChamberTypeDA getInstance(AppDatabase database) {
        return new ChamberTypeDA(database);
    }
}
