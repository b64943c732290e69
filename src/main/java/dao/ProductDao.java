/*
 * Room DAO for Product: a replacing insert, a full clear, and all products ordered by name.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import entity.Product;

@Dao
public interface ProductDao extends BaseDao<Product> {
    @Query("DELETE FROM Product")
    void deleteAll();

    @Query("SELECT * FROM Product ORDER BY name")
    List<Product> getAll();
}
