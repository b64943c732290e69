package start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import backend.BackendStandIn;
import testsupport.ScreenHost;

/**
 * The start (README): starts the backend stand-in with stubs/backend/seed.json and launches a
 * screen of the app under Robolectric, the launcher screen unless -Dscreen names another (that one
 * opens after the launcher's sync), then prints what it shows and the screen it moves to. Not one
 * of the tests; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), "UTF-8");
        BackendStandIn backend = BackendStandIn.start(BackendStandIn.PORT, seed);
        try {
            String launcher = "com.dalveno.generic.ui.sync.SyncActivity";
            String screen = System.getProperty("screen", launcher);
            if (!screen.equals(launcher)) {
                // Another screen opens as a user reaches it: after the sync has filled the device's data and session.
                ScreenHost.runUntilNextScreen(ScreenHost.launch(Class.forName(launcher).asSubclass(Activity.class), new Intent()), 30_000);
            }
            Activity activity = ScreenHost.launch(Class.forName(screen).asSubclass(Activity.class), new Intent());
            Intent next = ScreenHost.runUntilNextScreen(activity, 30_000);
            System.out.println("== " + screen + " shows:");
            System.out.print(ScreenHost.describe(activity.getWindow().getDecorView()));
            System.out.println("== moves to: " + (next == null ? "no other screen" : next.getComponent().getClassName()));
        } finally {
            backend.stop();
        }
    }
}
