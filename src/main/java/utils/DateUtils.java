package utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Dates as the server's search criteria take them. */
public class DateUtils {

    /** The day of the calendar as yyyy-MM-dd; null stays null. */
    public static String formatDate(Calendar calendar) {
        return calendar == null ? null
                : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** The first day of the calendar's month, where an attendance report's period starts. */
    public static Calendar getPeriodStart(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        return start;
    }
}
