package androidx.viewpager.widget;

import android.view.View;

/**
 * The page a ViewPager's child shows, which ViewPager keeps to its own package: its children are
 * not in page order.
 */
public final class PagePosition {

    private PagePosition() {
    }

    /** The adapter position of the page the child shows, or -1 for a child that shows no page. */
    public static int of(ViewPager pager, View child) {
        ViewPager.ItemInfo info = pager.infoForChild(child);
        return info != null ? info.position : -1;
    }
}
