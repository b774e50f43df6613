/*
 * Reports the current screen to ScreenTracker under the activity's simple class name, so renaming
 * an activity class changes the name that is reported.
 */
package unnamed;

import android.app.Activity;

/**
 * Records which screen the user is on, by the activity's class name.
 */
public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        ScreenTracker.trackScreen(activity.getClass().getSimpleName());
    }
}
