/*
 * Stores downloaded lists as AllowedPromotionType rows via BaseDA, pairing that entity class with
 * the database's matching DAO; getInstance never caches.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.AllowedPromotionType;

public class AllowedPromotionTypeDA extends BaseDA<AllowedPromotionType> {

    private AllowedPromotionTypeDA(AppDatabase database) {
        super(database.allowedPromotionTypeDao(), AllowedPromotionType.class);
    }

    public static AllowedPromotionTypeDA getInstance(AppDatabase database) {
        return new AllowedPromotionTypeDA(database);
    }
}
