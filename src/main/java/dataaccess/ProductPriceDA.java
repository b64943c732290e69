/*
 * Binds BaseDA to the ProductPrice DAO and entity class, so save maps items and replaces rows
 * there.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ProductPrice;

public class ProductPriceDA extends BaseDA<ProductPrice> {

    private ProductPriceDA(AppDatabase database) {
        super(database.productPriceDao(), ProductPrice.class);
    }

    public static ProductPriceDA getInstance(AppDatabase database) {
        return new ProductPriceDA(database);
    }
}
