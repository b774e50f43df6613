/*
 * Wraps one Context given to from(); getContext returns that same reference for as long as the
 * helper is kept.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the context of the screen that created it.
 */
public class ContextHelper {

    private final Context context;

    private ContextHelper(Context context) {
        this.context = context;
    }

    public static ContextHelper from(Context context) {
        return new ContextHelper(context);
    }

    public Context getContext() {
        return context;
    }
}
