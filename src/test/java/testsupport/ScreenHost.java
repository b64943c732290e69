package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * Plays the host's part for a screen under Robolectric: starts it, runs its main looper until it
 * opens another screen (or a time limit passes) and tells what it shows.
 */
public class ScreenHost {

    public static Activity launch(Class<? extends Activity> screen, Intent intent) {
        // A device creates the providers the manifest declares when the app starts; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the screen starts another one; returns that intent, or null. */
    public static Intent runUntilNextScreen(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(5);
        }
        return next;
    }

    /** The texts the screen shows, one line per text, each after the state its row's indicator shows. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
