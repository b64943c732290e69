/*
 * Saves products into the Product table via BaseDA; getInstance makes a new instance per call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Product;

public class ProductDA extends BaseDA<Product> {

    private ProductDA(AppDatabase database) {
        super(database.productDao(), Product.class);
    }

    public static ProductDA getInstance(AppDatabase database) {
        return new ProductDA(database);
    }
}
