/*
 * Sets the window's navigation bar colour and logs any runtime failure instead of throwing. All
 * three method names do the same thing.
 */
package com.cylatec.samobilecapture.activity;

import android.view.Window;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Colours the navigation bar of a library screen.
 */
public final class NavigationBarColorHelper {

    private NavigationBarColorHelper() {
    }

    public static void apply(boolean debuggable, Window window, int color) {
        try {
            // When this throws, the bar keeps its previous colour.
            window.setNavigationBarColor(color);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    /**
     * Another name for apply.
     */
    public static void setNavigationBarColor(boolean debuggable, Window window, int color) {
        apply(debuggable, window, color);
    }

    /**
     * Another name for apply.
     */
    public static void applyNavigationBarColor(boolean debuggable, Window window, int color) {
        apply(debuggable, window, color);
    }
}
