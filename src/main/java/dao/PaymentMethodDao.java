/*
 * Room DAO for PaymentMethod rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.PaymentMethod;

@Dao
public interface PaymentMethodDao extends BaseDao<PaymentMethod> {}
