package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.Product;

@Dao
public interface ProductDao extends BaseDao<Product> {
    @Query("DELETE FROM Product")
    void deleteAll();
}
