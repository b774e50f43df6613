/*
 * Splits itemCount items into pages of pageSize and creates one grid fragment per page, giving it
 * its page index and page size so the fragment can pick its own slice. Only the current page is
 * resumed; the others are kept at most started.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tt.ohm.misafir.SikKullanilanlarGridMisafirFragment;
import com.zenmefen.oim.BaseActivity;

/**
 * Pages of the guest frequently used operations (AveaOIMApplication.frequentMenus), as many per page
 * as fit (AppConstants.pagerItemCount), each page a SikKullanilanlarGridMisafirFragment.
 */
public class MisafirPagerAdapter extends FragmentStatePagerAdapter {

    private static final int DEFAULT_PAGE_SIZE = 6;

    private final int itemCount;

    public MisafirPagerAdapter(FragmentManager fm, BaseActivity activity, int itemCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.itemCount = itemCount;
    }

    static int pageSize() {
        // Falls back to 6 when the configured count is zero or negative, which also keeps getCount
        // from dividing by zero.
        return AppConstants.pagerItemCount > 0 ? AppConstants.pagerItemCount : DEFAULT_PAGE_SIZE;
    }

    @Override
    public int getCount() {
        // Ceiling division: 13 items with page size 6 give (13 + 5) / 6 = 3 pages, and 0 items
        // give 0 pages.
        return (itemCount + pageSize() - 1) / pageSize();
    }

    @Override
    public Fragment getItem(int position) {
        SikKullanilanlarGridMisafirFragment page = new SikKullanilanlarGridMisafirFragment();
        page.pageIndex = position;
        // Uses the same pageSize as getCount, so the pages cover exactly the counted items.
        page.pageSize = pageSize();
        return page;
    }
}
