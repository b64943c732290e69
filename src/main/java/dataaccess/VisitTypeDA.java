/*
 * Data access for VisitType rows: each getInstance call builds a new BaseDA over the database's
 * visitTypeDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.VisitType;

public class VisitTypeDA extends BaseDA<VisitType> {

    private VisitTypeDA(AppDatabase database) {
        super(database.visitTypeDao(), VisitType.class);
    }

    public static VisitTypeDA getInstance(AppDatabase database) {
        return new VisitTypeDA(database);
    }
}
