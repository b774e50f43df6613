/*
 * Locks or unlocks a whole layout. It enables or disables the view and every descendant
 * recursively, and dims the layout to 60% opacity while locked. Every public method forwards to
 * setLayoutEnabled, and a runtime failure is only logged.
 */
package com.cylatec.samobilecapture.activity;

import android.view.View;
import android.view.ViewGroup;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Locks a screen's layout while the library works (its views take no touches and are dimmed) and
 * unlocks it after. The screens use several names for it.
 */
public final class ProgressIndicator {

    private ProgressIndicator() {
    }

    /**
     * @param enabled false while work is going on
     */
    public static void setLayoutEnabled(boolean debuggable, View layout, boolean enabled) {
        try {
            setEnabled(layout, enabled);
            // Alpha is 0.6 while locked and 1.0 when unlocked, with no step in between.
            layout.setAlpha(enabled ? 1f : 0.6f);
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    /**
     * As with the other aliases, enabled keeps the same meaning whatever the name: false locks and
     * true unlocks.
     */
    public static void show(boolean debuggable, View layout, boolean enabled) {
        setLayoutEnabled(debuggable, layout, enabled);
    }

    public static void setVisible(boolean debuggable, View layout, boolean enabled) {
        setLayoutEnabled(debuggable, layout, enabled);
    }

    public static void setProgressVisible(boolean debuggable, View layout, boolean enabled) {
        setLayoutEnabled(debuggable, layout, enabled);
    }

    public static void setLoading(boolean debuggable, View layout, boolean enabled) {
        setLayoutEnabled(debuggable, layout, enabled);
    }

    /**
     * Disabling a ViewGroup does not reach its children, so the method recurses through the tree.
     * Unlocking re-enables every descendant, including any that were disabled before the lock.
     */
    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }
}
