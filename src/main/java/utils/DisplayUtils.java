package utils;

import android.app.AlertDialog;
import android.content.Context;

/** Dialogs and display texts shared by the screens and request classes. */
public class DisplayUtils {

    /** Shows a message with a title and an OK button. */
    public static void showDialog(Context context, int titleRes, String message) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
