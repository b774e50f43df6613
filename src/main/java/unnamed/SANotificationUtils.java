/*
 * Adds a banner TextView at the top of the activity's content view and reveals its text through a
 * Runnable that reposts itself on the main looper. Each run shows one more character, reports the
 * count to the listener, and schedules itself again after delayMillis until the text is complete.
 * Once it is complete and autoHide is set, a second post removes the banner after
 * AUTO_HIDE_MILLIS. A tap removes it at any time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * A notification over the top of a screen whose text is typed out letter by letter (one per
 * delayMillis) and that goes when tapped or, with autoHide, a while after it is complete.
 */
public final class SANotificationUtils {

    static final long AUTO_HIDE_MILLIS = 4000L;

    private SANotificationUtils() {
    }

    /**
     * @param typed whether the text is typed out (or shown at once)
     */
    public static TextView showNotification(boolean debuggable, SAUIConfig uiConfig, Context context, final String text, int topOffset,
                                            final boolean autoHide, boolean typed, final long delayMillis, Activity activity,
                                            int dialogType, final SATextListener listener) {
        try {
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final TextView banner = new TextView(activity);
            // Twelve density-independent pixels turned into pixels, so at density 2.0 there are 24
            // px on every side.
            int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
            banner.setPadding(padding, padding, padding, padding);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(uiConfig.getNoticeColor());
            banner.setTextColor(uiConfig.getActionBarTextColor());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.topMargin = topOffset;
            content.addView(banner, params);
            banner.setOnClickListener(v -> content.removeView(banner));
            final Handler handler = new Handler(Looper.getMainLooper());
            // Starting at the full length makes the first run show the whole text and report Done
            // at once. Starting at 0 types it: "Hi" runs three times, showing "", "H" and "Hi"
            // with progress 0, 1 and 2.
            final int start = typed ? 0 : text.length();
            handler.post(new Runnable() {
                // The Runnable's own counter, so each repost continues from the last character
                // shown.
                int shown = start;

                @Override
                public void run() {
                    banner.setText(text.substring(0, shown));
                    boolean done = shown >= text.length();
                    if (listener != null) {
                        listener.onText(shown, done ? SAAnimatedText.Done : SAAnimatedText.Typing, SATextStyle.Plain);
                    }
                    if (!done) {
                        shown++;
                        handler.postDelayed(this, delayMillis);
                    } else if (autoHide) {
                        handler.postDelayed(() -> content.removeView(banner), AUTO_HIDE_MILLIS);
                    }
                }
            });
            return banner;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
