package job;

import android.content.Context;

/**
 * Schedules the app's periodic background work. The app defines no work that must repeat on a
 * schedule (its jobs run once at each sync), so schedule() does nothing.
 */
public class PeriodicWorkScheduler {

    public PeriodicWorkScheduler(Context context) {
    }

    public void schedule() {
    }
}
