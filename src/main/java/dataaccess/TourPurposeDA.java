/*
 * Data access for TourPurpose rows: every getInstance call wraps the database's tourPurposeDao in
 * a new BaseDA, with nothing cached.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.TourPurpose;

public class TourPurposeDA extends BaseDA<TourPurpose> {

    private TourPurposeDA(AppDatabase database) {
        super(database.tourPurposeDao(), TourPurpose.class);
    }

    public static TourPurposeDA getInstance(AppDatabase database) {
        return new TourPurposeDA(database);
    }
}
