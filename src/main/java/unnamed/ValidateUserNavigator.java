/*
 * Sends the user from the vehicle validation screen to the remaining usage screen by asking the
 * hosting activity to open that fragment by class name.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.BaseActivity;

/**
 * Where the vehicle line's validation leads: its remaining usage, in the same screen.
 */
public class ValidateUserNavigator {

    /**
     * Passed as a plain string, so the compiler won't catch a renamed or moved fragment class.
     */
    public static final String REMAINING_USAGE_PAGE = "com.norroto.guest.vehicle.usage.RemainingUsageFragment";

    private final Fragment fragment;

    public ValidateUserNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void openRemainingUsage() {
        // Does nothing when the fragment is detached or hosted by another activity type, since
        // getActivity is then null or not a BaseActivity.
        if (fragment.getActivity() instanceof BaseActivity) {
            ((BaseActivity) fragment.getActivity()).openFragment(REMAINING_USAGE_PAGE, null, true);
        }
    }
}
