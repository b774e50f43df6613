package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * The library's dialogs: a title, a message and up to three buttons, each reported to the
 * listener with the dialog's id. The dialog is built on the given activity; the caller shows it.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * @param html        whether the message is HTML (shown as plain text here)
     * @param cancelable  whether the dialog can be closed without a button
     * @return the dialog, or null when it can't be built
     */
    public static AlertDialog createDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                           boolean html, String positive, String negative, String neutral, boolean cancelable,
                                           Activity activity, final int dialogType, final DialogListener listener) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setMessage(html ? android.text.Html.fromHtml(String.valueOf(message)) : message);
            builder.setCancelable(cancelable);
            if (positive != null) {
                builder.setPositiveButton(positive, (d, w) -> notify(listener, dialogType, DialogButton.Positive));
            }
            if (negative != null) {
                builder.setNegativeButton(negative, (d, w) -> notify(listener, dialogType, DialogButton.Negative));
            }
            if (neutral != null) {
                builder.setNeutralButton(neutral, (d, w) -> notify(listener, dialogType, DialogButton.Neutral));
            }
            return builder.create();
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    public static AlertDialog createAlertDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                                boolean html, String positive, String negative, String neutral, boolean cancelable,
                                                Activity activity, int dialogType, DialogListener listener) {
        return createDialog(debuggable, uiConfig, context, title, message, html, positive, negative, neutral, cancelable, activity, dialogType, listener);
    }

    public static AlertDialog createConfirmDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                                  boolean html, String positive, String negative, String neutral, boolean cancelable,
                                                  Activity activity, int dialogType, DialogListener listener) {
        return createDialog(debuggable, uiConfig, context, title, message, html, positive, negative, neutral, cancelable, activity, dialogType, listener);
    }

    public static AlertDialog showDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                         boolean html, String positive, String negative, String neutral, boolean cancelable,
                                         Activity activity, int dialogType, DialogListener listener) {
        return createDialog(debuggable, uiConfig, context, title, message, html, positive, negative, neutral, cancelable, activity, dialogType, listener);
    }

    public static AlertDialog showDialogWithActions(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                                    boolean html, String positive, String negative, String neutral, boolean cancelable,
                                                    Activity activity, int dialogType, DialogListener listener) {
        return createDialog(debuggable, uiConfig, context, title, message, html, positive, negative, neutral, cancelable, activity, dialogType, listener);
    }

    /**
     * A dialog with a spinner, a title and a message that can't be cancelled.
     */
    public static ProgressDialog createProgressDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message, Activity activity) {
        try {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            return dialog;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    private static void notify(DialogListener listener, int dialogType, DialogButton button) {
        if (listener != null) {
            listener.onDialogButton(dialogType, button);
        }
    }
}
