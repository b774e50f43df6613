/*
 * Debug listener that logs the current entry count under the tag BackStack on every back stack
 * change; it reads the count from the manager given at construction and changes nothing.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;

/**
 * Logs the fragment back stack depth of an activity whenever it changes.
 */
public class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    private final FragmentManager fragmentManager;

    public BackStackListener(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onBackStackChanged() {
        Log.d("BackStack", "entries: " + fragmentManager.getBackStackEntryCount());
    }
}
