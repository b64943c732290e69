/*
 * Writes small settings as strings to one private preferences file. It is separate from the
 * session's file.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;

/** Small settings of the app kept in its preferences: the last sync time and the headquarters location. */
public class SharedPrefHelper {

    /**
     * The name of the file that holds these keys.
     */
    private static final String PREFERENCES = "app_settings";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setLastSyncTime(Context context, String time) {
        // apply() saves in the background, so a read right after may come before the disk write.
        preferences(context).edit().putString("last_sync_time", time).apply();
    }

    public static void setHqLatitude(Context context, Double latitude) {
        // String.valueOf turns the Double into text, so a null latitude is saved as the string
        // "null".
        preferences(context).edit().putString("hq_latitude", String.valueOf(latitude)).apply();
    }

    public static void setHqLongitude(Context context, Double longitude) {
        // Follows the same rule as the latitude, under its own key.
        preferences(context).edit().putString("hq_longitude", String.valueOf(longitude)).apply();
    }
}
