/*
 * Keeps a weak reference to one BaseActivity and passes fragment requests to it through the shared
 * instance. setCurrentActivity is the only way to change that activity, and only code in the same
 * package can call it. Because the reference is weak, an activity that is gone and was never
 * replaced reads as null, and the request is dropped.
 */
package unnamed;

import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Opens fragments by name in the activity the user is looking at.
 */
public final class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    /**
     * Starts empty, so requests made before any activity is registered open nothing.
     */
    private WeakReference<BaseActivity> current = new WeakReference<>(null);

    private NavigationManager() {
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    void setCurrentActivity(BaseActivity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * Hands the request to the current activity's {@code openFragment}; without a live activity
     * nothing is opened.
     */
    public void openFragment(String name, Bundle bundle, boolean addToBackStack) {
        BaseActivity activity = current.get();
        if (activity != null && !activity.isFinishing()) {
            activity.openFragment(name, bundle, addToBackStack);
        }
    }
}
