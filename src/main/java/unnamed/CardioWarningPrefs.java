/*
 * Stores one boolean, whether the card reading warning was accepted, in a private preferences file
 * reached through a single shared instance. Every setter writes true and nothing here writes
 * false, so once set the flag stays set; the aliases and the count form all use the same key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the user accepted the card reading warning (camera / NFC) once; after that the card reader
 * starts without it.
 */
public final class CardioWarningPrefs {

    private static final String PREFS = "cardio_warning";
    private static final String KEY_ACCEPTED = "accepted";
    private static CardioWarningPrefs instance;

    private final SharedPreferences prefs;

    private CardioWarningPrefs(Context context) {
        // Keeping the application context stops the long-lived instance from holding on to the
        // activity that first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once can't build two instances.
     */
    public static synchronized CardioWarningPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new CardioWarningPrefs(context);
        }
        return instance;
    }

    public boolean isWarningAccepted() {
        return prefs.getBoolean(KEY_ACCEPTED, false);
    }

    public void setWarningAccepted() {
        prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
    }

    /** The guest screens' name for isWarningAccepted. */
    public boolean isAccepted() {
        return isWarningAccepted();
    }

    /** The guest screens' name for setWarningAccepted. */
    public void markAccepted() {
        setWarningAccepted();
    }

    /** The automatic payment screen's form: 1 once the warning was accepted, else 0. */
    public int getCount() {
        return isWarningAccepted() ? 1 : 0;
    }

    public void setCount(int count) {
        // A count of zero or less leaves the stored flag as it is; it never clears it.
        if (count > 0) {
            setWarningAccepted();
        }
    }
}
