/*
 * Room DAO for ContactType rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.ContactType;

@Dao
public interface ContactTypeDao extends BaseDao<ContactType> {}
