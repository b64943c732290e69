/*
 * Room DAO for SubSegment rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.SubSegment;

@Dao
public interface SubSegmentDao extends BaseDao<SubSegment> {}
