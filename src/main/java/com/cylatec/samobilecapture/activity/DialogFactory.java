/*
 * Builds AlertDialogs on a given activity but never shows them; every "show" method here only
 * returns the dialog, and the caller must call show(). All button dialogs go through createDialog,
 * and each pressed button is passed to the listener with the caller's dialogType so that one
 * listener can tell several dialogs apart. Progress dialogs put a spinner and a message in a
 * horizontal layout and cannot be cancelled. Every builder catches RuntimeException, logs it
 * through DebugLogger and returns null, so callers must check for null before showing.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
        // Any RuntimeException thrown while building, for example when activity is null, is logged
        // and turns into a null result rather than reaching the caller.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A null or empty title leaves the dialog without a title bar text; it is never set to
            // an empty string.
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            // When html is true, String.valueOf turns a null message into the literal text "null"
            // before Html.fromHtml parses it. When html is false, the message is passed as given.
            builder.setMessage(html ? android.text.Html.fromHtml(String.valueOf(message)) : message);
            builder.setCancelable(cancelable);
            // A button is added only when its label is non-null, so passing null for all three
            // gives a dialog that can close only by cancelling, and only if cancelable is true.
            if (positive != null) {
                // The click reports dialogType and the button. AlertDialog closes itself after a
                // button click, so the listener does not need to dismiss it.
                builder.setPositiveButton(positive, (d, w) -> notifyButtonPressed(listener, dialogType, DialogButton.Positive));
            }
            if (negative != null) {
                builder.setNegativeButton(negative, (d, w) -> notifyButtonPressed(listener, dialogType, DialogButton.Negative));
            }
            if (neutral != null) {
                builder.setNeutralButton(neutral, (d, w) -> notifyButtonPressed(listener, dialogType, DialogButton.Neutral));
            }
            return builder.create();
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    /**
     * Same result as createDialog; the name does not change the buttons or the style.
     */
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

    /**
     * Despite its name, this does not show the dialog; the caller still has to call show() on the
     * returned value.
     */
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
    public static AlertDialog createProgressDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message, Activity activity) {
        try {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER_VERTICAL);
            // Turns 16 dp into pixels using the screen density, for example a density of 2.0 gives
            // 32 px. The same value pads the layout and separates the spinner from the text.
            int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(activity));
            TextView text = new TextView(activity);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
            // setCancelable(false) means neither the back key nor a touch outside closes it, so
            // the caller must dismiss it itself.
            return new AlertDialog.Builder(activity).setTitle(title).setView(content).setCancelable(false).create();
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }

    /**
     * The same, placed in the window as the gravity says (e.g. Gravity.CENTER).
     */
    public static AlertDialog createProgressDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String title, String message,
                                                   int gravity, Activity activity) {
        // Builds the plain progress dialog first. The gravity is applied only when that succeeded
        // and the dialog has a window, so a null result passes straight through.
        AlertDialog dialog = createProgressDialog(debuggable, uiConfig, context, title, message, activity);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setGravity(gravity);
        }
        return dialog;
    }

    private static void notifyButtonPressed(DialogListener listener, int dialogType, DialogButton button) {
        // A null listener is allowed: the press then only closes the dialog.
        if (listener != null) {
            listener.onDialogButton(dialogType, button);
        }
    }
}
