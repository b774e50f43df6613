/*
 * Sets the app-wide night mode through AppCompatDelegate, and passes theme choice and colour
 * lookups on to unnamed.ThemeManager. The class holds no state and cannot be instantiated.
 */
package com.zenmefen.oim;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Theme entry points of the mobile screens; the chosen theme and its colours live in
 * {@link unnamed.ThemeManager}.
 */
public final class ThemeManager {

    private ThemeManager() {
    }

    /**
     * Applies the app's day theme to every screen; the app has no night variant.
     */
    public static void applyTheme() {
        applyTheme(AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void applyTheme(int nightMode) {
        // Sets the mode only when it differs, since changing it can recreate the open activities.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }

    /**
     * Keeps the user's theme from the login answer as the chosen one; screens opened next use it.
     */
    public static void applyTheme(unnamed.ThemeManager.Theme theme) {
        // A null theme leaves the stored theme unchanged.
        if (theme != null) {
            unnamed.ThemeManager.setCurrentTheme(AveaOIMApplication.getInstance(), theme);
        }
    }

    /**
     * Short name of {@link #getThemeColor(Context)}.
     */
    public static int a(Context context) {
        // Returns the same primary colour as getThemeColor.
        return getThemeColor(context);
    }

    public static int getThemeColor(Context context) {
        return unnamed.ThemeManager.getPrimaryColor(context);
    }

    public static int getAccentColor(Context context) {
        return unnamed.ThemeManager.getAccentColor(context);
    }
}
