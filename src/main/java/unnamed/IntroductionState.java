/*
 * Singleton that records in a private preferences file that the introduction cards were shown.
 * markSeen writes the flag asynchronously through apply, and this class offers no way to read or
 * clear it.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Whether the user has seen the introduction cards (kept in the preferences).
 */
public final class IntroductionState {

    private static final String PREFS = "introduction";
    private static final String KEY_SEEN = "seen";
    private static final IntroductionState INSTANCE = new IntroductionState();

    private IntroductionState() {
    }

    public static IntroductionState getInstance() {
        return INSTANCE;
    }

    public void markSeen() {
        AveaOIMApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_SEEN, true).apply();
    }
}
