/*
 * Data access for TourType rows: each getInstance call builds a new BaseDA over the database's
 * tourTypeDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.TourType;

public class TourTypeDA extends BaseDA<TourType> {

    private TourTypeDA(AppDatabase database) {
        super(database.tourTypeDao(), TourType.class);
    }

    public static TourTypeDA getInstance(AppDatabase database) {
        return new TourTypeDA(database);
    }
}
