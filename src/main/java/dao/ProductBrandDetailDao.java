/*
 * Room DAO that can only delete every ProductBrandDetail row.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Query;

import entity.ProductBrandDetail;

@Dao
public interface ProductBrandDetailDao {
    @Query("DELETE FROM ProductBrandDetail")
    void deleteAll();
}
