/*
 * Keeps the day's fault-check count and the time of the first check in a private SharedPreferences
 * file, through one instance created on first use. Reads fall back to 0 and a default date when
 * nothing is stored. Writes use apply, so later reads through the same preferences see the new
 * value at once while the disk write happens in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * How many fault checks the user started today, and when the first of them was (a daily limit
 * applies).
 */
public final class FaultCounter {

    private static final String FILE_NAME = "melveren_fault_detection";
    private static final String KEY_COUNT = "count";
    private static final String KEY_LAST_DATE = "last-date";

    private static FaultCounter instance;

    private final SharedPreferences preferences;

    private FaultCounter(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized FaultCounter getInstance() {
        if (instance == null) {
            instance = new FaultCounter(AveaOIMApplication.getInstance());
        }
        return instance;
    }

    public int getCount() {
        return preferences.getInt(KEY_COUNT, 0);
    }

    /**
     * Nothing here resets the count when the day changes.
     */
    public void setCount(int count) {
        preferences.edit().putInt(KEY_COUNT, count).apply();
    }

    /** The date ("dd/MM/yyyy HH:mm") of the day's first check; never checked: the epoch. */
    public String getLastDate() {
        return preferences.getString(KEY_LAST_DATE, "01/01/1970 12:00");
    }

    public void setLastDate(String date) {
        preferences.edit().putString(KEY_LAST_DATE, date).apply();
    }
}
