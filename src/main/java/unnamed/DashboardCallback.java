/*
 * Links the dashboard's view model and events to the hosting fragment. The view model installs its
 * loader here, and the events call back here to reload or open a screen.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.melveren.oim.BaseFragment;

/**
 * What the dashboard's view model and events share with the dashboard screen: loading its content again
 * and opening the screens its cards and footer lead to.
 */
public class DashboardCallback {

    private final BaseFragment fragment;
    private Runnable loader;

    public DashboardCallback(Fragment fragment) {
        // The fragment must be a BaseFragment, or the cast fails here.
        this.fragment = (BaseFragment) fragment;
    }

    /** The view model loads the content this way. */
    void setLoader(Runnable loader) {
        this.loader = loader;
    }

    /** Loads the content again (a retry after an error, or the empty state's tap). */
    public void onRetry() {
        // setLoader must have run first; the DashboardViewModel constructor that takes this
        // callback installs refresh(true).
        loader.run();
    }

    /** Opens a screen of the menu by its number. */
    public void openScreen(int screen) {
        // Does nothing when the fragment is detached or has no navigator, rather than navigating
        // from a screen that is gone.
        if (fragment.isAdded() && fragment.navigator != null) {
            fragment.navigator.navigateTo(screen, null);
        }
    }
}
