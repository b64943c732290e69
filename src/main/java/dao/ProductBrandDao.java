/*
 * Room DAO for ProductBrand: a replacing bulk insert and a table clear.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.ProductBrand;

@Dao
public interface ProductBrandDao extends BaseDao<ProductBrand> {
    @Query("DELETE FROM ProductBrand")
    void deleteAll();
}
