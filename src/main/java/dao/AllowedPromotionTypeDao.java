/*
 * Room DAO for AllowedPromotionType rows, inheriting just BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.AllowedPromotionType;

@Dao
public interface AllowedPromotionTypeDao extends BaseDao<AllowedPromotionType> {}
