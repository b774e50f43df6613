/*
 * Shrinks the text one pixel per layout pass until it fits the view's content height or would drop
 * below the minimum size. Each setTextSize call triggers another layout, so onLayout runs again
 * and keeps shrinking until the check fails.
 */
package com.zenmefen.oim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that makes its text smaller, down to a minimum size, until the text fits its
 * height.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * In pixels; 0 until setMinTextSize is called.
     */
    private float minTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The smallest text size, in pixels. */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        // Asks for a new layout so the new minimum takes effect on the next pass.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 100 px tall view with 10 px top and bottom padding leaves 80 px; a text
        // layout 95 px tall at size 20 px is set to 19 px, and the passes repeat until it fits.
        int available = bottom - top - getPaddingTop() - getPaddingBottom();
        if (getLayout() != null && available > 0 && getLayout().getHeight() > available
                && getTextSize() - 1 >= minTextSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
        }
    }
}
