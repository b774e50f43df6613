/*
 * Places the call blocking pages in the activity's content view. A list's tab page replaces the
 * current page in place. An announcement page goes on top with a back stack entry, so Back returns
 * to the tabs. Commits allow state loss, so a change made after the activity saved its state may
 * be lost when the activity is recreated.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.more.network_services.call_blocking.announce.AnnounceFragment;
import com.zenmefen.oim.more.network_services.call_blocking.content.tab.TabFragment;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;

/** The call blocking screen's pages: the two lists' tabs, and a list's announcement over them. */
public class CallBlockingModule implements NumberListNavigator {

    private final FragmentActivity activity;

    public CallBlockingModule(FragmentActivity activity) {
        this.activity = activity;
    }

    /** The tabs, on the blacklist. */
    public void initialize() {
        // Runs only when the container is empty, so a recreated activity keeps the page the
        // fragment manager restored.
        if (activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            show(TabFragment.newInstance(ListType.BLACKLIST), false);
        }
    }

    @Override
    public void refreshTab(ListType listType) {
        // Not added to the back stack, so the new tab page replaces the old one instead of piling
        // up.
        show(TabFragment.newInstance(listType), false);
    }

    @Override
    public void showAnnounce(ListType listType) {
        show(AnnounceFragment.newInstance(listType), true);
    }

    private void show(Fragment page, boolean back) {
        androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, page);
        if (back) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }
}
