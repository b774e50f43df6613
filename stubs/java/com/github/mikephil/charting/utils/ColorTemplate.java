package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ColorTemplate (the library is not served by a registry here): a colour from
 * its "#rrggbb" text.
 */
public final class ColorTemplate {
    private ColorTemplate() {
    }

    public static int rgb(String hex) {
        return Color.parseColor(hex);
    }
}
