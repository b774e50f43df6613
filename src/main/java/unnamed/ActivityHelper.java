/*
 * Holds the Context a view model uses for its requests; it is set once in the constructor and
 * exposed read-only.
 */
package unnamed;

import android.content.Context;

/**
 * The screen a view model works for: its requests run with this context (and show their progress
 * and connection errors on it).
 */
public class ActivityHelper {

    private final Context context;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
