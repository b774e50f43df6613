/*
 * Builds one BitekDisplayFragment for each BitekPayload in the given list, in list order. The
 * state-saving base class may destroy pages and later rebuild each one from the payload at its
 * position, so the list must not change while the pager uses it.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tt.ohm.bitek.BitekDisplayFragment;

import java.util.List;

/** Pages of the older campaign screen (bitek): one campaign fragment per payload. */
public class BitekPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BitekPayload> payloads;

    public BitekPagerAdapter(FragmentManager fm, List<BitekPayload> payloads) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen; the other pages
        // stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.payloads = payloads;
    }

    @Override
    public Fragment getItem(int position) {
        return BitekDisplayFragment.newInstance(payloads.get(position));
    }

    @Override
    public int getCount() {
        return payloads.size();
    }
}
