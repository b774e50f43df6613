package com.zenmefen.oim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagePosition;
import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

	public WrapContentViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addRequestLayoutListener();
	}

	public WrapContentViewPager(Context context) {
		super(context);
		addRequestLayoutListener();
	}

	public final void addRequestLayoutListener() {
		a(new m() {

			@Override
			public void b(int position) {
				// Each page change requests a new layout so the height follows the new page.
				requestLayout();
			}
		});
	}

	public int height;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A height above 0 set through setHeight overrides measuring; 0 falls back to the current
		// page.
		if (height > 0) {
			// A height set through setHeight takes precedence over the current page's height
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else {
			// The child that shows the current page is measured with an unbounded height so it
			// reports its natural height, which then fixes the pager's height.
			View child = null;
			for (int i = 0; i < getChildCount(); i++) {
				if (PagePosition.of(this, getChildAt(i)) == getCurrentItem()) {
					child = getChildAt(i);
				}
			}
			if (child != null) {
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				int chlidHeight = child.getMeasuredHeight();
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(chlidHeight, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setHeight(int height) {
		this.height = height;
		requestLayout();
	}
}
