package job;

import android.content.Context;

/**
 * Uploads data recorded while offline. The app holds no offline store of unsent records, so there is nothing to upload and run() does nothing.
 */
public class OfflineDataUploadJob {

    public OfflineDataUploadJob(Context context) {
    }

    public void run() {
    }
}
