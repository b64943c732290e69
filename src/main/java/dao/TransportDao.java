/*
 * Room DAO for Transport rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.Transport;

@Dao
public interface TransportDao extends BaseDao<Transport> {}
