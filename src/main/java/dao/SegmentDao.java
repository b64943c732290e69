/*
 * Room DAO for Segment rows through BaseDao's replacing insertAll.
 */
package dao;

import androidx.room.Dao;

import entity.Segment;

@Dao
public interface SegmentDao extends BaseDao<Segment> {}
