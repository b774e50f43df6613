/*
 * Forwards a short on-screen message to ErrorDialogHelper.show and returns the Toast it gives
 * back.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.cylatec.samobilecapture.config.SAUIConfig;

/**
 * A short message near the top of a library screen (see {@link ErrorDialogHelper}).
 */
public final class MessageDialogs {

    private MessageDialogs() {
    }

    /**
     * topOffset and longDuration are passed through as they are, so their meaning is set by
     * ErrorDialogHelper.
     */
    public static Toast show(boolean debuggable, SAUIConfig uiConfig, Context context, String message, int topOffset,
                             boolean longDuration, Activity activity) {
        return ErrorDialogHelper.show(debuggable, uiConfig, context, message, topOffset, longDuration, activity);
    }
}
