/*
 * Gives a second entry point to DialogFactory's button dialogs. Both methods pass every argument
 * through unchanged, so the dialogs they return behave exactly like DialogFactory.createDialog's,
 * including the null result on failure and the need for the caller to call show().
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cylatec.samobilecapture.config.SAUIConfig;

/**
 * The library's confirmation dialogs (see {@link DialogFactory}).
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Delegates to DialogFactory.createDialog with the same arguments.
     */
    public static AlertDialog createDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                           boolean html, String positive, String negative, String neutral, boolean cancelable,
                                           Activity activity, int dialogType, DialogListener listener) {
        return DialogFactory.createDialog(debuggable, uiConfig, context, title, message, html, positive, negative, neutral, cancelable, activity, dialogType, listener);
    }

    /**
     * Builds exactly the same dialog as createDialog. A confirmation differs only in the button
     * labels and dialogType the caller passes.
     */
    public static AlertDialog createConfirmDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                                  boolean html, String positive, String negative, String neutral, boolean cancelable,
                                                  Activity activity, int dialogType, DialogListener listener) {
        return DialogFactory.createDialog(debuggable, uiConfig, context, title, message, html, positive, negative, neutral, cancelable, activity, dialogType, listener);
    }
}
