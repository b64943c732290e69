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

    /** The start of the calendar's day, in a copy. */
    public static Calendar getRangeStart(Calendar date) {
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start;
    }

    /** The end of the calendar's day, in a copy. */
    public static Calendar getRangeEnd(Calendar date) {
        Calendar end = getRangeStart(date);
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MILLISECOND, -1);
        return end;
    }
}
