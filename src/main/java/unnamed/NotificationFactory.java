package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cylatec.samobilecapture.config.SAUIConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * A banner over the top of a library screen (topOffset pixels down) with a description of what to
 * do; it goes away when tapped or, with autoHide, after a few seconds.
 */
public final class NotificationFactory {

    static final long AUTO_HIDE_MILLIS = 4000L;

    private NotificationFactory() {
    }

    public static NotificationView showNotification(boolean debuggable, SAUIConfig uiConfig, Context context, String text, int topOffset,
                                                    boolean autoHide, Activity activity, final int dialogType,
                                                    final NotificationListener listener) {
        try {
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final NotificationView view = new NotificationView(activity);
            view.setText(text);
            view.setBackgroundColor(uiConfig.getNoticeColor());
            view.setTextColor(uiConfig.getActionBarTextColor());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.topMargin = topOffset;
            content.addView(view, params);
            if (listener != null) {
                listener.onAnimation(dialogType, view, NotificationState.Shown);
            }
            final Runnable hide = () -> {
                if (view.getParent() != null) {
                    content.removeView(view);
                    if (listener != null) {
                        listener.onAnimation(dialogType, view, NotificationState.Hidden);
                    }
                }
            };
            view.setOnClickListener(v -> hide.run());
            if (autoHide) {
                view.postDelayed(hide, AUTO_HIDE_MILLIS);
            }
            return view;
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return null;
        }
    }
}
