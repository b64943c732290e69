/*
 * Data access for SiteType rows: each getInstance call builds a new BaseDA over the database's
 * siteTypeDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.SiteType;

public class SiteTypeDA extends BaseDA<SiteType> {

    private SiteTypeDA(AppDatabase database) {
        super(database.siteTypeDao(), SiteType.class);
    }

    public static SiteTypeDA getInstance(AppDatabase database) {
        return new SiteTypeDA(database);
    }
}
