/*
 * Owns one Handler on the main looper; cancelByTag removes every callback and message posted to
 * that handler with the given tag as its token.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Work put off on the main thread under a tag (the widget's updates): what is still waiting under
 * a tag can be cancelled.
 */
public final class WorkScheduler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private WorkScheduler() {
    }

    /** Drops the work still waiting under the tag. */
    public static void cancelByTag(String tag) {
        // A null tag removes everything still pending on this handler.
        HANDLER.removeCallbacksAndMessages(tag);
    }
}
