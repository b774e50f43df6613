/*
 * Colours the window's status bar and logs any runtime failure instead of throwing. All three
 * method names do the same thing.
 */
package com.cylatec.samobilecapture.activity;

import android.view.Window;
import android.view.WindowManager;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Colours the status bar of a library screen.
 */
public final class StatusBarColorHelper {

    private StatusBarColorHelper() {
    }

    public static void apply(boolean debuggable, Window window, int color) {
        try {
            // The window has to draw the system bar backgrounds itself, otherwise
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    /**
     * Another name for apply.
     */
    public static void setStatusBarColor(boolean debuggable, Window window, int color) {
        apply(debuggable, window, color);
    }

    /**
     * Another name for apply.
     */
    public static void applyStatusBarColor(boolean debuggable, Window window, int color) {
        apply(debuggable, window, color);
    }
}
