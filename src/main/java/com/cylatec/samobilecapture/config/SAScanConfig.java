package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import unnamed.R;

/**
 * Process-wide scan overlay settings read by SAScanView when it loads its config. A setter must
 * therefore be called before the view is constructed to have an effect, except laserEnabled, which
 * configure() reads on each call.
 */
@Keep
public class SAScanConfig {

    private static volatile SAScanConfig instance;
    private static final Object lock = new Object();

    @ColorInt
    private int backgroundColor, rectangleLineColor, laserColor, laserShadowColor;

    private float rectangleLineSize, rectangleLineWidth, laserWidth;

    @IntRange(from = 0, to = 255)
    private int backgroundAlpha;

    private boolean laserEnabled;

    /**
     * If any colour lookup fails, all four colours take their fixed fallbacks.
     */
    private SAScanConfig(@NonNull Context context) {
        try {
            backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SABlackColor, null);

            rectangleLineColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);

            laserColor = ResourcesCompat.getColor(context.getResources(), R.color.SAErrorColor, null);

            laserShadowColor = ResourcesCompat.getColor(context.getResources(), R.color.SABlackColor, null);
        } catch (Exception ignored) {
            backgroundColor = Color.BLACK;

            rectangleLineColor = Color.parseColor("#2855AC");

            laserColor = Color.parseColor("#F8412D");

            laserShadowColor = Color.BLACK;
        }

        // 128 out of 255 dims the area outside the scan rect to about half opacity.
        backgroundAlpha = 128;

        // These sizes are in dp; SAScanView multiplies them by the display density.
        rectangleLineSize = 20.f;
        rectangleLineWidth = 5.f;

        laserWidth = 2.5f;

        // The laser is off by default, so configure() ignores its laserActive argument until
        // setLaserEnabled(true) is called.
        laserEnabled = false;
    }

    /**
     * Double-checked lazy singleton with a volatile field. Only the first context is used.
     */
    public static SAScanConfig createScanConfig(@NonNull Context context) {
        SAScanConfig result = instance;

        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    instance = result = new SAScanConfig(context);
                }
            }
        }

        return result;
    }

    @IntRange(from = 0, to = 255)
    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @ColorInt
    public int getLaserColor() {
        return laserColor;
    }

    @ColorInt
    public int getLaserShadowColor() {
        return laserShadowColor;
    }

    public float getLaserWidth() {
        return laserWidth;
    }

    @ColorInt
    public int getRectangleLineColor() {
        return rectangleLineColor;
    }

    public float getRectangleLineSize() {
        return rectangleLineSize;
    }

    public float getRectangleLineWidth() {
        return rectangleLineWidth;
    }

    public boolean isLaserEnabled() {
        return laserEnabled;
    }

    /**
     * Expected range is 0 to 255, as passed to Paint.setAlpha.
     */
    public void setBackgroundAlpha(@IntRange(from = 0, to = 255) int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setLaserColor(@ColorInt int laserColor) {
        this.laserColor = laserColor;
    }

    public void setLaserEnabled(boolean laserEnabled) {
        this.laserEnabled = laserEnabled;
    }

    public void setLaserShadowColor(@ColorInt int laserShadowColor) {
        this.laserShadowColor = laserShadowColor;
    }

    public void setLaserWidth(float laserWidth) {
        this.laserWidth = laserWidth;
    }

    public void setRectangleLineColor(@ColorInt int rectangleLineColor) {
        this.rectangleLineColor = rectangleLineColor;
    }

    public void setRectangleLineSize(float rectangleLineSize) {
        this.rectangleLineSize = rectangleLineSize;
    }

    public void setRectangleLineWidth(float rectangleLineWidth) {
        this.rectangleLineWidth = rectangleLineWidth;
    }
}
