/*
 * Binds BaseDA to the DistributionRoute DAO and entity class, so save maps each item and replaces
 * rows sharing its id.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.DistributionRoute;

public class DistributionRouteDA extends BaseDA<DistributionRoute> {

    private DistributionRouteDA(AppDatabase database) {
        super(database.distributionRouteDao(), DistributionRoute.class);
    }

    public static DistributionRouteDA getInstance(AppDatabase database) {
        return new DistributionRouteDA(database);
    }
}
