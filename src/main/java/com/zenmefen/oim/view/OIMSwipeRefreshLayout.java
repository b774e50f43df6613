package com.zenmefen.oim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OIMSwipeRefreshLayout extends SwipeRefreshLayout {

    ScrollView scrollView;

    public OIMSwipeRefreshLayout(Context context) {
        super(context);
    }

    public OIMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * setScrollView must be called before the first gesture. Refresh is allowed only when the
     * ScrollView is scrolled fully to the top.
     */
    @Override
    public boolean canChildScrollUp() {
        return scrollView.getScrollY() != 0;
    }
}
