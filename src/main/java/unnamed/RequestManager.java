/*
 * Process-wide register of started AsyncTasks: add records a task, and cancelAll cancels every
 * recorded one with interruption and empties the list. Both methods lock the single instance, so
 * threads calling them at once do not overlap.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the requests a screen started so that leaving it can cancel those still on their way.
 */
public final class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private final List<AsyncTask<?, ?, ?>> pending = new ArrayList<>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(AsyncTask<?, ?, ?> request) {
        // Drops finished tasks first, so the list keeps only tasks that can still be cancelled.
        pending.removeIf(r -> r.getStatus() == AsyncTask.Status.FINISHED);
        pending.add(request);
    }

    public synchronized void cancelAll() {
        for (AsyncTask<?, ?, ?> request : pending) {
            request.cancel(true);
        }
        pending.clear();
    }
}
