package job;

import android.content.Context;

/**
 * Refreshes local data kept apart from the sync. The app keeps all its local data in the database that the sync screen itself refills, so there is nothing more to refresh and run() does nothing.
 */
public class LocalDataRefreshJob {

    public LocalDataRefreshJob(Context context) {
    }

    public void run() {
    }
}
