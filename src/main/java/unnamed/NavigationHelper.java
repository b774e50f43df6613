/*
 * Wraps one activity for starting screens by class and fragments by name.
 */
package unnamed;

import android.content.Intent;

import com.zenmefen.oim.BaseActivity;

/**
 * Navigation for one activity; getting it also makes that activity the one
 * {@link NavigationManager} opens fragments in.
 */
public final class NavigationHelper {

    private final BaseActivity activity;

    private NavigationHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Registers the activity with NavigationManager on every call, so the most recent get decides
     * where fragments open.
     */
    public static NavigationHelper get(BaseActivity activity) {
        NavigationManager.getInstance().setCurrentActivity(activity);
        return new NavigationHelper(activity);
    }

    public void open(Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public void openFragment(String name) {
        // Passes no arguments and true for the flag that the activity's openFragment takes.
        activity.openFragment(name, null, true);
    }
}
