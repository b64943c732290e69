/*
 * Binds BaseDA to the MarketLevel DAO and entity class, so save maps items and replaces rows
 * there.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.MarketLevel;

public class MarketLevelDA extends BaseDA<MarketLevel> {

    private MarketLevelDA(AppDatabase database) {
        super(database.marketLevelDao(), MarketLevel.class);
    }

    public static MarketLevelDA getInstance(AppDatabase database) {
        return new MarketLevelDA(database);
    }
}
