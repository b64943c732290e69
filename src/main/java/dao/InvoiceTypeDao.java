/*
 * Room DAO for InvoiceType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.InvoiceType;

@Dao
public interface InvoiceTypeDao extends BaseDao<InvoiceType> {}
