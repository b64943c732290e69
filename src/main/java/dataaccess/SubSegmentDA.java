/*
 * Data access for SubSegment rows: each getInstance call builds a new BaseDA over the database's
 * subSegmentDao.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.SubSegment;

public class SubSegmentDA extends BaseDA<SubSegment> {

    private SubSegmentDA(AppDatabase database) {
        super(database.subSegmentDao(), SubSegment.class);
    }

    public static SubSegmentDA getInstance(AppDatabase database) {
        return new SubSegmentDA(database);
    }
}
