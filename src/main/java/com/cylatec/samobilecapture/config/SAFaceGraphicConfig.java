package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import unnamed.R;

/**
 * Process-wide face border settings, created on first request. The setters change the shared
 * instance for every later caller.
 */
@Keep
public class SAFaceGraphicConfig {

    private static volatile SAFaceGraphicConfig instance;
    private static final Object lock = new Object();

    @ColorInt
    private int borderColor;
    private float borderWidth;

    private SAFaceGraphicConfig(@NonNull Context context) {
        try {
            // If the resource lookup fails, a fixed colour is used instead. The width of 3 is not
            // density-scaled here.
            borderColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
        } catch (Exception ignored) {
            borderColor = Color.parseColor("#2855AC");
        }

        borderWidth = 3.f;
    }

    /**
     * Double-checked lazy creation. The volatile field lets threads that skip the lock see a fully
     * built instance. Only the first caller's context is used.
     */
    public static SAFaceGraphicConfig createFaceGraphicConfig(@NonNull Context context) {
        SAFaceGraphicConfig result = instance;

        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) {
                    instance = result = new SAFaceGraphicConfig(context);
                }
            }
        }

        return result;
    }

    @ColorInt
    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }
}
