/*
 * Data access for SalesCenter rows: every getInstance call builds a fresh BaseDA over the
 * database's salesCenterDao, with nothing cached.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.SalesCenter;

public class SalesCenterDA extends BaseDA<SalesCenter> {

    private SalesCenterDA(AppDatabase database) {
        super(database.salesCenterDao(), SalesCenter.class);
    }

    public static SalesCenterDA getInstance(AppDatabase database) {
        return new SalesCenterDA(database);
    }
}
