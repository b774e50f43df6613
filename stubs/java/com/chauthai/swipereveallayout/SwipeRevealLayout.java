// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): a small working swipe row.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The first child lies behind the second; dragging the second to the left reveals the first, up to its
 * width. Only the members the app calls.
 */
public class SwipeRevealLayout extends FrameLayout {

    private float downX;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = getChildAt(1);
        float offset = Math.max(-getChildAt(0).getWidth(), Math.min(0, event.getX() - downX));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            main.setTranslationX(offset);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Snaps open or shut at once on release, where the library settles the row with an
            // animation.
            main.setTranslationX(offset < -getChildAt(0).getWidth() / 2f ? -getChildAt(0).getWidth() : 0);
        }
        return true;
    }

    /** Covers the first child again. */
    public void close(boolean animation) {
        if (animation) {
            getChildAt(1).animate().translationX(0);
        } else {
            getChildAt(1).setTranslationX(0);
        }
    }
}
