/*
 * Deletes everything under the app's cache folder but keeps the folder itself.
 */
package job;

import android.content.Context;

import java.io.File;

/** Deletes the files the app left in its cache folder. */
public class CacheCleanupJob {

    private final Context context;

    public CacheCleanupJob(Context context) {
        this.context = context;
    }

    public void run() {
        // false keeps the cache folder itself.
        delete(context.getCacheDir(), false);
    }

    private static void delete(File file, boolean self) {
        // null when the path is not a folder or cannot be read.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first, so each folder is empty when it is deleted.
                delete(child, true);
            }
        }
        if (self) {
            // The result is ignored, so a file that cannot be deleted stays.
            file.delete();
        }
    }
}
