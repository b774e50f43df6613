package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * Process-wide tip (tooltip) settings returned by createTipConfig. Every tip reads this one shared
 * instance, so a setter change affects all tips shown after it.
 */
public class SATipConfig {
    private static volatile SATipConfig instance = null;
    private static final Object lock = new Object();

    private float arrowSizeRatio;
    private int backgroundColor;
    private int contentColor;
    private float cornerRadius;
    private int duration;
    private boolean enabled;
    private int overlayAlpha;
    private int overlayColor;
    private boolean shouldDismissOnClick;
    private float titleFontSize;
    private SAFontType titleFontType;
    private int titleGravity;


    /**
     * Only the three colors come from resources. The remaining defaults are assigned after the
     * try/catch, so they are set whether or not the lookup fails.
     */
    private SATipConfig(Context context) {
        try {
            backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
            contentColor = ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null);
            overlayColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
        }
        catch (Exception e){
            backgroundColor = Color.parseColor("#2855AC");
            contentColor = Color.WHITE;
            overlayColor = Color.parseColor("#2855AC");
        }
        enabled = true;
        // Alpha 0 makes the overlay fully transparent by default, so overlayColor has no visible
        // effect until setOverlayAlpha raises it (range 0-255).
        overlayAlpha = 0;
        titleFontType = SAFontType.Bold;
        titleFontSize = 14.0f;
        titleGravity = Gravity.CENTER;
        arrowSizeRatio = 1.5f;
        cornerRadius = 4f;
        // In seconds, per setDuration.
        duration = 4;
        shouldDismissOnClick = true;
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance, and the
     * volatile double check builds it only once.
     */
    public static SATipConfig createTipConfig(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SATipConfig(context);
                }
            }
        }
        return instance;
    }

    public float getArrowSizeRatio() {
        return arrowSizeRatio;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getContentColor() {
        return contentColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getDuration() {
        return duration;
    }

    public int getOverlayAlpha() {
        return overlayAlpha;
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public SAFontType getTitleFontType() {
        return titleFontType;
    }

    public int getTitleGravity() {
        return titleGravity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShouldDismissOnClick() {
        return shouldDismissOnClick;
    }

    /**
     * Results from multiplying the arrow base by the value of this property. The arrow base is the
     * height of the arrow (except when it is on the side) since an isosceles triangular shape is
     * used. arrowSizeRatio corresponds to a View border
     *
     * @param arrowSizeRatio float number
     */
    public void setArrowSizeRatio(float arrowSizeRatio) {
        this.arrowSizeRatio = arrowSizeRatio;
    }

    /**
     * Set the background color of the tip message
     *
     * @param backgroundColor integer color
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Set the text color for the tip title text label
     *
     * @param contentColor integer color
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    /**
     * Corner radius of the corners for the tip message
     *
     * @param cornerRadius float number
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Set the dismiss duration of the tip message in seconds.
     *
     * @param duration integer duration in seconds
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Enable the use of tip messages to provide you with more information about functionality. By
     * default it is enabled, but you can disable it if you are only interested in guiding the
     * conditioned UX taps on its action bars
     *
     * @param enabled set true to enable
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Modifies the opacity level. The value must be between 0-255 (as transparent as possible)
     *
     * @param overlayAlpha integer alpha
     */
    public void setOverlayAlpha(int overlayAlpha) {
        this.overlayAlpha = overlayAlpha;
    }

    /**
     * Change the color of the transparent overlay that appears in the scene
     *
     * @param overlayColor integer color
     */
    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    /**
     * If you want the tips (tip) to disappear as soon as the user taps on the scenario (screen)
     * set it to true otherwise false
     *
     * @param shouldDismissOnClick set true to dismiss on click
     */
    public void setShouldDismissOnClick(boolean shouldDismissOnClick) {
        this.shouldDismissOnClick = shouldDismissOnClick;
    }

    /**
     * Set the font size of the text tip message
     *
     * @param titleFontSize float number
     */
    public void setTitleFontSize(float titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    /**
     * Set the font type of the text tip message
     *
     * @param titleFontType font type
     */
    public void setTitleFontType(SAFontType titleFontType) {
        this.titleFontType = titleFontType;
    }
}
