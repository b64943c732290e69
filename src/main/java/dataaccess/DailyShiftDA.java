/*
 * Stores downloaded daily shifts in the DailyShift table through BaseDA; getInstance returns a new
 * object each time.
 */
package dataaccess;

import com.dalveno.generic.database.AppDatabase;

import entity.DailyShift;

public class DailyShiftDA extends BaseDA<DailyShift> {

    private DailyShiftDA(AppDatabase database) {
        super(database.dailyShiftDao(), DailyShift.class);
    }

    public static DailyShiftDA getInstance(AppDatabase database) {
        return new DailyShiftDA(database);
    }
}
