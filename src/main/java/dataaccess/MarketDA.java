/*
 * Saves markets into the Market table via BaseDA; getInstance makes a new instance per call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Market;

public class MarketDA extends BaseDA<Market> {

    private MarketDA(AppDatabase database) {
        super(database.marketDao(), Market.class);
    }

    public static MarketDA getInstance(AppDatabase database) {
        return new MarketDA(database);
    }
}
