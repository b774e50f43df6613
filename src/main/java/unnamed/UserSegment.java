/*
 * Reads and writes the customer segment in a private preferences file through the application
 * instance, with no caching. Each call fetches the preferences again, so a value just set is seen
 * by the next read.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * The user's customer segment (GPO type) stories are chosen by; individual ("bireysel") until the
 * server tells another.
 */
public final class UserSegment {

    private static final String PREFS = "user_segment";
    private static final String KEY_GPO_TYPE = "gpo_type";
    private static final String DEFAULT_GPO_TYPE = "bireysel";

    private UserSegment() {
    }

    public static String getGpoType() {
        // An unset key returns the individual default.
        return AveaOIMApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_GPO_TYPE, DEFAULT_GPO_TYPE);
    }

    public static void setGpoType(String gpoType) {
        AveaOIMApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_GPO_TYPE, gpoType).apply();
    }
}
