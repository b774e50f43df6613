package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the activity on screen and of whether any activity of the app is started.
 */
public final class LifecycleTracker {
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static int startedActivities;

    private LifecycleTracker() {
    }

    /**
     * The resumed activity, or null when none is on screen.
     */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static boolean isInForeground() {
        return startedActivities > 0;
    }

    /**
     * Registered by the application for all its activities.
     */
    public static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
