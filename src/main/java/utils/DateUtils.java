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

    /** A copy of the calendar at the first moment of its day; null stays null. */
    public static Calendar startOfDay(Calendar calendar) {
        return atTime(calendar, 0, 0, 0, 0);
    }

    /** A copy of the calendar at the last millisecond of its day; null stays null. */
    public static Calendar endOfDay(Calendar calendar) {
        return atTime(calendar, 23, 59, 59, 999);
    }

    private static Calendar atTime(Calendar calendar, int hour, int minute, int second, int millisecond) {
        if (calendar == null) {
            return null;
        }
        Calendar copy = (Calendar) calendar.clone();
        copy.set(Calendar.HOUR_OF_DAY, hour);
        copy.set(Calendar.MINUTE, minute);
        copy.set(Calendar.SECOND, second);
        copy.set(Calendar.MILLISECOND, millisecond);
        return copy;
    }

    /** The first day of the calendar's month, where an attendance report's period starts. */
    public static Calendar getPeriodStart(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        return start;
    }

    /** The calendar's time in the given pattern, e.g. yyyy-MM for a month; null stays null. */
    public static String format(String pattern, Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }
}
