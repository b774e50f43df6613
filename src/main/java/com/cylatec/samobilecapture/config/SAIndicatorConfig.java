package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.helper.SAIndicatorType;

import unnamed.R;

/**
 * Process-wide indicator settings: colours, a size of 100, a corner radius of 10 and the iOS type
 * by default. The setters affect every user of the shared instance.
 */
@Keep
public class SAIndicatorConfig {

    private static volatile SAIndicatorConfig instance;
    private static final Object lock = new Object();

    @ColorInt
    private int backgroundColor, contentColor;

    private float cornerRadius;

    private int size;

    private SAIndicatorType type;

    /**
     * If either colour lookup fails, both colours fall back to fixed values, so they never mix
     * resource and fallback sources.
     */
    private SAIndicatorConfig(@NonNull Context context) {
        try {
            backgroundColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);

            contentColor = ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null);
        } catch (Exception ignored) {
            backgroundColor = Color.parseColor("#2855AC");

            contentColor = Color.WHITE;
        }

        size = 100;

        cornerRadius = 10.f;

        type = SAIndicatorType.iOS;
    }

    /**
     * Double-checked lazy singleton. A context passed after the first call is ignored.
     */
    public static SAIndicatorConfig createIndicatorConfig(@NonNull Context context) {
        SAIndicatorConfig result = instance;

        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    instance = result = new SAIndicatorConfig(context);
                }
            }
        }

        return result;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @ColorInt
    public int getContentColor() {
        return contentColor;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getSize() {
        return size;
    }

    public SAIndicatorType getType() {
        return type;
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setContentColor(@ColorInt int contentColor) {
        this.contentColor = contentColor;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(SAIndicatorType type) {
        this.type = type;
    }
}
