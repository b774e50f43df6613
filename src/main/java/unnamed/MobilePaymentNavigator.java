/*
 * Opens other screens from the fragment that shows the settings, using that fragment's activity.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.odemeler.mobile_payment.details.MobilePaymentDetailFragment;

/**
 * The screens the mobile payment settings open: the payments charged to the line, over the settings
 * (back returns to them).
 */
public class MobilePaymentNavigator {

    private final Fragment fragment;

    public MobilePaymentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    public void openDetail() {
        // Replacing android.R.id.content covers the whole activity content. requireActivity throws
        // if the fragment is no longer attached.
        fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MobilePaymentDetailFragment())
                .addToBackStack(null)
                .commit();
    }
}
