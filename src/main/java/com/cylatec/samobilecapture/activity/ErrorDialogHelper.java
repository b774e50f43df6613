/*
 * Shows a short Toast message pinned to the top centre of the screen and moved down by topOffset
 * pixels, so that it clears the screen's bars. All four public methods end in show with the same
 * arguments. Each returns the Toast already shown, or null when it could not be made.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * A short message near the top of a library screen, below its bars (topOffset pixels from the top).
 */
public final class ErrorDialogHelper {

    private ErrorDialogHelper() {
    }

    /**
     * @param longDuration whether the message stays longer
     */
    public static Toast show(boolean debuggable, SAUIConfig uiConfig, Context context, String message, int topOffset,
                             boolean longDuration, Activity activity) {
        try {
            // Prefers the activity as the Toast's context and uses context only when activity is
            // null. If both are null, the resulting exception is caught below.
            Toast toast = Toast.makeText(activity != null ? activity : context, message,
                    longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // topOffset is in pixels, not dp, so callers must convert it themselves. For example,
            // 56 dp at a density of 3.0 is 168.
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
            toast.show();
            // The Toast is already shown when it is returned; the caller can use it to cancel the
            // message early.
            return toast;
        } catch (RuntimeException e) {
            // A failure to create or show the Toast is only logged, and null comes back.
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    /**
     * Same as show; the three names differ only in name.
     */
    public static Toast showError(boolean debuggable, SAUIConfig uiConfig, Context context, String message, int topOffset,
                                  boolean longDuration, Activity activity) {
        return show(debuggable, uiConfig, context, message, topOffset, longDuration, activity);
    }

    public static Toast showErrorDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String message, int topOffset,
                                        boolean longDuration, Activity activity) {
        return show(debuggable, uiConfig, context, message, topOffset, longDuration, activity);
    }

    public static Toast showErrorNotification(boolean debuggable, SAUIConfig uiConfig, Context context, String message, int topOffset,
                                              boolean longDuration, Activity activity) {
        return show(debuggable, uiConfig, context, message, topOffset, longDuration, activity);
    }
}
