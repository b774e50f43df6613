package com.norroto.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagePosition;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes the height of the current page, or a fixed height if one was given.
 */
public class WrapContentViewPager extends ViewPager {

	private int heightOverride;

	public WrapContentViewPager(@NonNull Context context) {
		super(context);
		setupPageListener();
	}

	public WrapContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		setupPageListener();
	}

	private void setupPageListener() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// re-measure to the selected page's height
				requestLayout();
			}
		});
	}

	/**
	 * Any value of 0 or less turns the override off and goes back to wrapping the current page.
	 */
	public void setHeight(int height) {
		heightOverride = height;
		requestLayout();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		if (heightOverride > 0) {
			// use the fixed height given through setHeight
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightOverride, MeasureSpec.EXACTLY);
		} else {
			// otherwise wrap the height of the child that shows the current page
			View child = null;
			for (int i = 0; i < getChildCount(); i++) {
				if (PagePosition.of(this, getChildAt(i)) == getCurrentItem()) {
					child = getChildAt(i);
				}
			}
			if (child != null) {
				// UNSPECIFIED lets the child report its full natural height, which then becomes an
				// exact height for the pager.
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
