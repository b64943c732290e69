/*
 * Data access for Segment rows: each getInstance call wraps the database's segmentDao in a new
 * BaseDA.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.Segment;

public class SegmentDA extends BaseDA<Segment> {

    private SegmentDA(AppDatabase database) {
        super(database.segmentDao(), Segment.class);
    }

    public static SegmentDA getInstance(AppDatabase database) {
        return new SegmentDA(database);
    }
}
