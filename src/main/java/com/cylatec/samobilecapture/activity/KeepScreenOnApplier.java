/*
 * Adds or clears the window's keep-screen-on flag to match the keepScreenOn argument. Any runtime
 * failure is logged and does not reach the caller.
 */
package com.cylatec.samobilecapture.activity;

import android.view.Window;
import android.view.WindowManager;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Keeps the screen on while a library screen is shown, when the UI configuration asks for it.
 */
public final class KeepScreenOnApplier {

    private KeepScreenOnApplier() {
    }

    public static void apply(boolean debuggable, Window window, boolean keepScreenOn) {
        try {
            // The flag stays on the window between calls, so passing false is what undoes an
            // earlier true.
            if (keepScreenOn) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    /**
     * Another name for apply.
     */
    public static void applyKeepScreenOn(boolean debuggable, Window window, boolean keepScreenOn) {
        apply(debuggable, window, keepScreenOn);
    }
}
