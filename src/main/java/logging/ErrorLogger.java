package logging;

import android.util.Log;

/** Writes an error and where it happened to the log. */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void log(Exception exception, String where) {
        Log.e(TAG, where, exception);
    }
}
