package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import com.dalveno.seliconPlus.whiteHorse.R;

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

    /** The string resource with its one argument filled in. */
    public static String format(Context context, int res, String arg) {
        return context.getString(res, arg);
    }

    /** The text to show for a value that may be missing: the value, or the dummy string. */
    public static String displayText(Context context, String text) {
        return text == null || text.trim().isEmpty() ? context.getString(R.string.dummy_string) : text;
    }

    /** Asks whether to delete the named item; Delete runs the listener, Cancel just closes. */
    public static void showDeleteConfirmDialog(Context context, String name, DialogInterface.OnClickListener onDelete) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete_confirm_title)
                .setMessage(context.getString(R.string.delete_confirm_message, name))
                .setPositiveButton(R.string.delete, onDelete)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The position of the id in the list, or 0 (the first entry) when it is not there. */
    public static int indexOf(List<Long> ids, Long id) {
        return Math.max(0, ids.indexOf(id));
    }

    /** The string resource with the amount filled in, to two decimals; the dummy string when there is none. */
    public static String formatAmount(Context context, int res, Double amount) {
        return context.getString(res, amount == null ? context.getString(R.string.dummy_string) : String.format("%.2f", amount));
    }
}
