package com.zenmefen.oim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true for a HorizontalScrollView child makes the pager leave horizontal drags over
     * it to that child instead of paging.
     */
    @Override
    public boolean canScroll(final View v, final boolean checkV, final int dx, final int x, final int y) {

        if (v instanceof HorizontalScrollView) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
