/*
 * Adds a coloured text banner to the top of the activity's content view, topOffset pixels down.
 * The banner is removed when it is tapped or, with autoHide, after AUTO_HIDE_MILLIS. The
 * listener's onAnimation hears Show/None when the banner is added and Hide/End when it is removed.
 * If building fails, it hears Hide/Fail and null is returned. showDialog is only another name for
 * show.
 */
package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * A banner over the top of a library screen (topOffset pixels down) describing what to do; it
 * goes when tapped or, with autoHide, after a few seconds. The listener hears when it is shown and
 * when it goes (or that it could not be shown).
 */
public final class FolioDescriptionDialog {

    static final long AUTO_HIDE_MILLIS = 4000L;

    private FolioDescriptionDialog() {
    }

    public static TextView show(boolean debuggable, SAUIConfig uiConfig, Context context, String text, int topOffset, boolean autoHide,
                                Activity activity, final int dialogType, final NotificationListener listener) {
        try {
            // The banner goes into the window's content view, so it covers the top of whatever the
            // screen shows there rather than pushing it down.
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final TextView banner = new TextView(activity);
            // Converts 12 dp into pixels for the padding on all four sides, for example 36 px at a
            // density of 3.0.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics()));
            banner.setPadding(padding, padding, padding, padding);
            banner.setGravity(Gravity.CENTER);
            banner.setText(text);
            // uiConfig must not be null; otherwise the exception is caught below, and the listener
            // is told the banner failed.
            banner.setBackgroundColor(uiConfig.getNoticeColor());
            banner.setTextColor(uiConfig.getActionBarTextColor());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            // The top margin moves the banner below the screen's bars; the value is in pixels.
            params.topMargin = topOffset;
            content.addView(banner, params);
            // Show is reported as soon as the banner is added, before the banner has been laid out
            // or drawn.
            notifyBannerChange(listener, dialogType, DialogActionCallback.Show, DialogDismissCallback.None);
            final Runnable hide = () -> {
                // The parent check makes removal happen only once. A tap followed by the timer, or
                // the other way round, reports Hide/End a single time.
                if (banner.getParent() != null) {
                    content.removeView(banner);
                    notifyBannerChange(listener, dialogType, DialogActionCallback.Hide, DialogDismissCallback.End);
                }
            };
            banner.setOnClickListener(v -> hide.run());
            if (autoHide) {
                // The delayed removal is posted on the banner, so the timer runs on the UI thread.
                // If the banner is already gone, the parent check makes the timer do nothing.
                banner.postDelayed(hide, AUTO_HIDE_MILLIS);
            }
            return banner;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            // A failure is still reported to the listener, so a caller waiting for the banner to
            // end is not left waiting.
            notifyBannerChange(listener, dialogType, DialogActionCallback.Hide, DialogDismissCallback.Fail);
            return null;
        }
    }

    public static TextView showDialog(boolean debuggable, SAUIConfig uiConfig, Context context, String text, int topOffset, boolean autoHide,
                                      Activity activity, int dialogType, NotificationListener listener) {
        return show(debuggable, uiConfig, context, text, topOffset, autoHide, activity, dialogType, listener);
    }

    private static void notifyBannerChange(NotificationListener listener, int dialogType, DialogActionCallback action, DialogDismissCallback dismiss) {
        if (listener != null) {
            listener.onAnimation(dialogType, action, dismiss);
        }
    }
}
