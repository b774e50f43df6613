/*
 * Both pages replace the whole content area of the hosting activity. The Fragment constructor
 * takes that fragment's activity through requireActivity, so the fragment must be attached when it
 * is called.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.more.network_services.share_credit.credit_service.CreditTransactionsServiceFragment;
import com.zenmefen.oim.more.network_services.share_credit.details.CreditShareTransactionsFragment;

/** Credit share's two pages in its screen: joining the service, or the transactions of a member. */
public class CreditShareNavigator {

    private final FragmentActivity activity;

    public CreditShareNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    public CreditShareNavigator(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public void showServiceScreen() {
        show(new CreditTransactionsServiceFragment());
    }

    public void showTransactionsScreen() {
        show(new CreditShareTransactionsFragment());
    }

    private void show(Fragment page) {
        // The page is not added to the back stack, so back does not return to the previous page.
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // and in that case the swap can be lost when the activity is restored.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page)
                .commitAllowingStateLoss();
    }
}
