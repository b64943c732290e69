/*
 * Data access for SiteOwnerType rows: getInstance returns a new BaseDA, bound to siteOwnerTypeDao
 * and the SiteOwnerType class, each time it is called.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.SiteOwnerType;

public class SiteOwnerTypeDA extends BaseDA<SiteOwnerType> {

    private SiteOwnerTypeDA(AppDatabase database) {
        super(database.siteOwnerTypeDao(), SiteOwnerType.class);
    }

    public static SiteOwnerTypeDA getInstance(AppDatabase database) {
        return new SiteOwnerTypeDA(database);
    }
}
