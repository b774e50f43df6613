/*
 * Stores one flag in a private preferences file: whether the screen was opened from the
 * future-dated operations, so it shows the pending orders. Each call to getInstance builds a new
 * wrapper over the same named file, so a value set through one instance is read back through any
 * other.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers that the Tivibu screen was opened from the future-dated operations, so it shows the
 * pending Tivibu orders.
 */
public final class TivibuPreferences {

    private static final String FILE_NAME = "melveren_tivibu";
    private static final String KEY_FROM_FUTURE_OPERATIONS = "from-future-operations";

    private final SharedPreferences preferences;

    private TivibuPreferences(Context context) {
        // The file is opened through the application context, so an activity or any other Context
        // can be passed without the wrapper depending on it.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static TivibuPreferences getInstance(Context context) {
        return new TivibuPreferences(context);
    }

    /** Sets whether the Tivibu screen is opened from the future-dated operations. */
    public void setFromFutureOperations(boolean fromFutureOperations) {
        // apply writes to disk in the background, but the new value is visible to
        // isFromFutureOperations at once.
        preferences.edit().putBoolean(KEY_FROM_FUTURE_OPERATIONS, fromFutureOperations).apply();
    }

    public boolean isFromFutureOperations() {
        // Reads false until the flag has been set, so a fresh install opens the screen normally.
        return preferences.getBoolean(KEY_FROM_FUTURE_OPERATIONS, false);
    }
}
