/*
 * Keeps the screen's values in one Bundle stored under a single key of the instance state: save
 * puts that Bundle into outState, and restore takes it back when it is present.
 */
package unnamed;

import android.os.Bundle;

/**
 * Values of a screen that have to survive the activity being recreated (for example while the bank
 * page of a payment is open): kept in a Bundle that the screen saves into and restores from its
 * instance state.
 */
public class SavedStateHolder {

    private static final String KEY = "saved-state-holder";

    /**
     * Starts empty, so reads before any put or restore give null for strings and false for
     * booleans.
     */
    private Bundle values = new Bundle();

    public SavedStateHolder() {
    }

    public void restore(Bundle savedInstanceState) {
        // Without a saved Bundle, for example on the first start, the current values are kept
        // rather than cleared.
        if (savedInstanceState != null && savedInstanceState.getBundle(KEY) != null) {
            values = savedInstanceState.getBundle(KEY);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        restore(savedInstanceState);
    }

    public void save(Bundle outState) {
        outState.putBundle(KEY, values);
    }

    /**
     * Same as save; restoreState is likewise the same as restore. outState must not be null.
     */
    public void saveState(Bundle outState) {
        save(outState);
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public String getString(String key) {
        return values.getString(key);
    }

    public void putBoolean(String key, boolean value) {
        values.putBoolean(key, value);
    }

    public boolean getBoolean(String key) {
        return values.getBoolean(key);
    }
}
