package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Custom FrameLayout class whose height is 16/9 of its measured width.
 */
final class SAFrameLayout extends FrameLayout {
    /**
     * A FrameLayout whose height is derived from its measured width.
     */
    private final SAConfig config;

    /**
     * Constructor to create a SAFrameLayout with a given context.
     *
     * @param context The application context.
     */
    public SAFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * Constructor to create a SAFrameLayout with a given context and attribute set.
     *
     * @param context The application context.
     * @param attrs   The attribute set from XML.
     */
    public SAFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor to create a SAFrameLayout with a given context, attribute set, and default style attribute.
     *
     * @param context      The application context.
     * @param attrs        The attribute set from XML.
     * @param defStyleAttr The default style attribute.
     */
    public SAFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.config = SAConfig.createConfig(context);
    }

    /**
     * Overrides the onMeasure method to set the height to 16/9 of the measured width.
     *
     * @param widthMeasureSpec  The width measure specification.
     * @param heightMeasureSpec The height measure specification.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            int width = getMeasuredWidth();
            // Integer division happens before the multiply, so widths that are not multiples of 9
            // lose precision. For example, 1000 gives 111 * 16 = 1776 rather than 1777.
            setMeasuredDimension(width, width / 9 * 16);
        } catch (Exception ex) {
            DebugLogger.log(this.config.isDebuggable(), ex);
        }
    }
}
