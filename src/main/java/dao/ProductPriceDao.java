/*
 * Room DAO for ProductPrice rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.ProductPrice;

@Dao
public interface ProductPriceDao extends BaseDao<ProductPrice> {}
