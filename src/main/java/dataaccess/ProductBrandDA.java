/*
 * Saves downloaded brands as ProductBrand rows through BaseDA; getInstance returns a new object on
 * every call.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.ProductBrand;

public class ProductBrandDA extends BaseDA<ProductBrand> {

    private ProductBrandDA(AppDatabase database) {
        super(database.productBrandDao(), ProductBrand.class);
    }

    public static ProductBrandDA getInstance(AppDatabase database) {
        return new ProductBrandDA(database);
    }
}
