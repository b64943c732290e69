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

    /** The calendar's time in the given pattern, e.g. yyyy-MM for a month; null stays null. */
    public static String format(String pattern, Calendar calendar) {
        return calendar == null ? null : new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }
}
