/*
 * Stores the competitor-product list in the CompetitorProduct table via BaseDA, whose save
 * replaces rows with ids already present; getInstance never caches.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.CompetitorProduct;

public class CompetitorProductDA extends BaseDA<CompetitorProduct> {

    private CompetitorProductDA(AppDatabase database) {
        super(database.competitorProductDao(), CompetitorProduct.class);
    }

    public static CompetitorProductDA getInstance(AppDatabase database) {
        return new CompetitorProductDA(database);
    }
}
