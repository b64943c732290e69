/*
 * Data access for Site rows: getInstance makes a new BaseDA over siteDao on every call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Site;

public class SiteDA extends BaseDA<Site> {

    private SiteDA(AppDatabase database) {
        super(database.siteDao(), Site.class);
    }

    public static SiteDA getInstance(AppDatabase database) {
        return new SiteDA(database);
    }
}
