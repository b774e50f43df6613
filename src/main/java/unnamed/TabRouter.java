/*
 * A static helper that switches the activity's campaign pager to a given page.
 */
package unnamed;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;

/** Shows a tab of the mass campaigns screen (its position), e.g. the codes tab after a campaign was joined. */
public final class TabRouter {

    private TabRouter() {
    }

    public static void route(Integer position, Activity activity) {
        ViewPager pager = activity.findViewById(R.id.pager_mass_campaigns_main);
        // Does nothing for a null position, a missing pager or adapter, or a position past the
        // last page; with three pages, position 3 is ignored and position 2 is shown.
        if (position != null && pager != null && pager.getAdapter() != null && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position);
        }
    }
}
