package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalveno.generic.retrofitServiceImpl.ApiResult;
import com.dalveno.generic.retrofitServiceImpl.ApiResultListener;

import org.junit.After;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Starts the backend stand-in seeded per test and waits for results on the main looper. */
public abstract class BackendTest {

    protected final Application context = RuntimeEnvironment.getApplication();
    protected final List<ApiResult> results = new ArrayList<>();
    protected final ApiResultListener listener = results::add;
    protected BackendStandIn backend;

    protected void startBackend(String seedJson) throws Exception {
        backend = BackendStandIn.start(BackendStandIn.PORT, seedJson);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The message of the last alert dialog shown. */
    public static String shownMessage() {
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Waits for the first result and returns it. */
    protected ApiResult awaitResult() throws InterruptedException {
        idleUntil(() -> !results.isEmpty());
        return results.get(0);
    }
}
