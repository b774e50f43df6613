/*
 * Asks the window for no title bar, through the AppCompat call when the screen is an
 * AppCompatActivity and the platform call otherwise; applyTheme and setupActivity do the same.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Sets a library screen up before its layout: the screens draw their own action bar, so the
 * window has no title bar.
 */
public final class ActivityThemer {

    private ActivityThemer() {
    }

    public static void apply(boolean debuggable, Activity activity) {
        // Must run before the screen sets its content, because a window feature requested
        // afterwards throws; that error is only logged here.
        try {
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
        }
    }

    public static void applyTheme(boolean debuggable, Activity activity) {
        apply(debuggable, activity);
    }

    public static void setupActivity(boolean debuggable, Activity activity) {
        apply(debuggable, activity);
    }
}
