package job;

import android.content.Context;

/**
 * Sends requests that were queued for later. The app queues no requests, so there is nothing to send and run() does nothing.
 */
public class PendingRequestJob {

    public PendingRequestJob(Context context) {
    }

    public void run() {
    }
}
