/*
 * Shows short text popups anchored to a view or to a point on the screen. TipBuilder fills a
 * TipInfo, and a TipView turns it into a TextView inside a PopupWindow, built on the main looper
 * after showDelay. Every shown TipView stays in the static VISIBLE list until it is dismissed or
 * its text view detaches, and maxVisibleTips trims that list from the oldest end before a new tip
 * shows. The static look fields are read through dark() when a tip is built, so changing them
 * affects only tips shown afterwards. Many builder and config methods only forward to one setter.
 */
package com.cylatec.samobilecapture.tip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tips of the library's screens: a short text shown next to a view (or a point) for a while, e.g.
 * where to tap next. A tip is described with a {@link TipBuilder}, built into a {@link TipInfo}
 * and shown as a {@link TipView}; it shows after its delay, goes after its duration and, as its
 * {@link TipActionConfig} says, on a tap inside or outside it. The screens set the same things
 * under several names; each name does the same.
 */
public class TipManager {

    /** Where a tip stands against its anchor. */
    public enum TipPosition {
        TOP, BOTTOM
    }

    /** How a tip appears. */
    public enum TipAnimation {
        /**
         * Any value but DEFAULT gives the platform toast animation; FADE and FADE_IN look the
         * same.
         */
        DEFAULT, FADE, FADE_IN
    }

    /** The look of the tips shown from now on: 2 is dark, anything else light (set under several names). */
    public static int style;
    /**
     * Like style, a value of 2 in any of these makes tips dark.
     */
    public static int displayPriority;
    public static int displayMode;
    public static int mode;
    public static int state;
    public static int tipState;
    /** At most this many tips at once (0: no limit); the oldest goes first. */
    public static int maxVisibleTips;

    /**
     * Tips on screen now, oldest first, shared by all activities; entries leave on dismiss() or
     * when the popup's text view detaches.
     */
    private static final List<TipView> VISIBLE = new ArrayList<>();

    private final TipView view;

    private TipManager(TipView view) {
        this.view = view;
    }

    public static TipView show(Activity activity, TipInfo info) {
        // Returns the tip without showing it; the caller still calls show().
        return new TipView(activity, info);
    }

    public static TipManager create(Context context, TipInfo info) {
        // The context must be an Activity, or the cast throws ClassCastException.
        return new TipManager(new TipView((Activity) context, info));
    }

    public void show() {
        view.show();
    }

    static boolean dark() {
        // e.g. style 1 with mode 2 still gives a dark tip, because one field equal to 2 is enough.
        return style == 2 || displayPriority == 2 || displayMode == 2 || mode == 2 || state == 2 || tipState == 2;
    }

    /** When a tip closes: on a tap inside it or outside it (the second flag of each pair is kept for the caller). */
    public static class TipActionConfig {
        /**
         * Read in showNow: the inside flag adds a click listener that dismisses, and the outside
         * flag becomes the popup's outside-touchable setting.
         */
        boolean closeOnInside;
        boolean closeOnOutside;

        public TipActionConfig setInsideClick(boolean close, boolean consume) {
            closeOnInside = close;
            return this;
        }

        public TipActionConfig setOutsideClick(boolean close, boolean consume) {
            closeOnOutside = close;
            return this;
        }

        /**
         * Each alias below forwards to setInsideClick or setOutsideClick, and the body decides
         * which, not the name; e.g. setDismissOnBack sets the outside flag.
         */
        public TipActionConfig setOnClickActions(boolean close, boolean consume) {
            return setInsideClick(close, consume);
        }

        public TipActionConfig setOnDismissActions(boolean close, boolean consume) {
            return setOutsideClick(close, consume);
        }

        public TipActionConfig setClickable(boolean close, boolean consume) {
            return setInsideClick(close, consume);
        }

        public TipActionConfig setTouchable(boolean close, boolean consume) {
            return setOutsideClick(close, consume);
        }

        public TipActionConfig setTapDismiss(boolean close, boolean consume) {
            return setInsideClick(close, consume);
        }

        public TipActionConfig setClickDismiss(boolean close, boolean consume) {
            return setInsideClick(close, consume);
        }

        public TipActionConfig setOutsideDismiss(boolean close, boolean consume) {
            return setOutsideClick(close, consume);
        }

        public TipActionConfig setDismissOnClick(boolean close, boolean consume) {
            return setInsideClick(close, consume);
        }

        public TipActionConfig setDismissOnBack(boolean close, boolean consume) {
            return setOutsideClick(close, consume);
        }

        public TipActionConfig setOnTap(boolean close, boolean consume) {
            return setInsideClick(close, consume);
        }

        public TipActionConfig setOnSwipe(boolean close, boolean consume) {
            return setOutsideClick(close, consume);
        }
    }

    /** A tip as built: what it says, where and when it shows. */
    public static class TipInfo {
        /**
         * Returned by TipView.getStep so callers can tell tips apart; nothing in this class orders
         * tips by it.
         */
        final int step;
        View anchorView;
        /**
         * Used only when anchorView is null; with neither anchor, the tip shows at (0,0) of the
         * content view.
         */
        Point anchorPoint;
        TipPosition position = TipPosition.TOP;
        long showDelay;
        long hideDelay;
        CharSequence text;
        boolean focusable;
        boolean outsideTouchable;
        int maxWidth;
        TipAnimation animation = TipAnimation.DEFAULT;
        TipActionConfig actionConfig = new TipActionConfig();
        /**
         * Milliseconds before the tip closes by itself; 0 or less keeps it until closed.
         */
        int duration;
        boolean withArrow;
        boolean withOverlay;

        TipInfo(int step) {
            this.step = step;
        }
    }

    public static class TipBuilder {
        /**
         * Every setter writes into this one TipInfo, and build() returns the same object, so
         * changing the builder after build() changes the built tip too.
         */
        private final TipInfo info;

        public TipBuilder(int step) {
            info = new TipInfo(step);
        }

        public TipBuilder setAnchor(View view, TipPosition position) {
            info.anchorView = view;
            info.position = position;
            return this;
        }

        /**
         * Setting both anchors keeps both, and the view wins in showNow.
         */
        public TipBuilder setAnchor(Point point, TipPosition position) {
            info.anchorPoint = point;
            info.position = position;
            return this;
        }

        public TipBuilder anchor(View view, TipPosition position) {
            return setAnchor(view, position);
        }

        /** The delay before the tip shows. */
        public TipBuilder setShowDelay(long millis) {
            info.showDelay = millis;
            return this;
        }

        public TipBuilder setDelay(long millis) {
            return setShowDelay(millis);
        }

        public TipBuilder setActivateDelay(long millis) {
            return setShowDelay(millis);
        }

        public TipBuilder setDuration(long millis) {
            // Like the other delay aliases, this sets showDelay, not how long the tip stays; that
            // comes from setActionConfig.
            return setShowDelay(millis);
        }

        public TipBuilder setEnterDuration(long millis) {
            return setShowDelay(millis);
        }

        /** How long the tip takes to appear and go. */
        public TipBuilder setHideDelay(long millis) {
            info.hideDelay = millis;
            return this;
        }

        public TipBuilder setAnimationDuration(long millis) {
            return setHideDelay(millis);
        }

        public TipBuilder setExitDuration(long millis) {
            return setHideDelay(millis);
        }

        public TipBuilder setText(CharSequence text) {
            info.text = text;
            return this;
        }

        public TipBuilder setMessage(CharSequence text) {
            return setText(text);
        }

        /** Whether a tap closes the tip. */
        public TipBuilder setFocusable(boolean value) {
            info.focusable = value;
            return this;
        }

        public TipBuilder setDismissable(boolean value) {
            return setFocusable(value);
        }

        public TipBuilder setDismissible(boolean value) {
            return setFocusable(value);
        }

        public TipBuilder setDismissOnTouch(boolean value) {
            return setFocusable(value);
        }

        public TipBuilder setCancelable(boolean value) {
            return setFocusable(value);
        }

        /** Whether a tap outside the tip reaches the screen. */
        public TipBuilder setOutsideTouchable(boolean value) {
            info.outsideTouchable = value;
            return this;
        }

        public TipBuilder setClickable(boolean value) {
            return setOutsideTouchable(value);
        }

        public TipBuilder setDismissOnTouchOutside(boolean value) {
            return setOutsideTouchable(value);
        }

        public TipBuilder setMaxWidth(int width) {
            // Pixels; 0 or less leaves the text width unbounded.
            info.maxWidth = width;
            return this;
        }

        public TipBuilder setWidth(int width) {
            return setMaxWidth(width);
        }

        public TipBuilder setAnimation(TipAnimation animation) {
            info.animation = animation;
            return this;
        }

        public TipBuilder setStyle(TipAnimation animation) {
            return setAnimation(animation);
        }

        /** How the tip closes, and how long it stays (milliseconds; 0 stays until closed). */
        public TipBuilder setActionConfig(TipActionConfig config, int duration) {
            // The config object is stored as given and read only in showNow, so changes made to it
            // before the tip appears still take effect.
            info.actionConfig = config;
            info.duration = duration;
            return this;
        }

        public TipBuilder setAction(TipActionConfig config, int duration) {
            return setActionConfig(config, duration);
        }

        public TipBuilder setClosePolicy(TipActionConfig config, int duration) {
            return setActionConfig(config, duration);
        }

        public TipBuilder setOptions(TipActionConfig config, int duration) {
            return setActionConfig(config, duration);
        }

        public TipBuilder setWithArrow(boolean value) {
            info.withArrow = value;
            return this;
        }

        public TipBuilder setWithOverlay(boolean value) {
            info.withOverlay = value;
            return this;
        }

        public TipInfo build() {
            return info;
        }

        public TipInfo create() {
            return build();
        }
    }

    /** A tip on the screen. */
    public static class TipView {
        private final Activity activity;
        private final TipInfo info;
        /**
         * Posts to the main looper, so the popup is always built and closed on the UI thread,
         * whichever thread calls show() or schedules the close.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PopupWindow window;
        private boolean shown;

        TipView(Activity activity, TipInfo info) {
            this.activity = activity;
            this.info = info;
        }

        public int getStep() {
            return info.step;
        }

        public boolean isShown() {
            return shown;
        }

        /** Shows the tip after its delay; it goes after its duration, or on a tap as its configuration says. */
        public void show() {
            // Even with a delay of 0, the popup appears on a later pass of the main loop, not
            // inside this call.
            handler.postDelayed(this::showNow, info.showDelay);
        }

        public void display() {
            show();
        }

        private void showNow() {
            // Without an anchor view, the activity's content root is the parent for
            // showAtLocation; a finishing activity or a missing root shows nothing and records
            // nothing.
            View root = info.anchorView != null ? info.anchorView : activity.findViewById(android.R.id.content);
            if (activity.isFinishing() || root == null) {
                return;
            }
            if (maxVisibleTips > 0) {
                // dismiss() removes the oldest entry from VISIBLE, so the loop ends; e.g. a limit
                // of 2 with 2 tips showing closes the first and leaves room for this one.
                while (VISIBLE.size() >= maxVisibleTips) {
                    VISIBLE.get(0).dismiss();
                }
            }
            TextView text = new TextView(activity);
            text.setText(info.text);
            // Padding is in raw pixels.
            text.setPadding(24, 16, 24, 16);
            text.setBackgroundColor(dark() ? Color.DKGRAY : Color.WHITE);
            text.setTextColor(dark() ? Color.WHITE : Color.BLACK);
            if (info.maxWidth > 0) {
                text.setMaxWidth(info.maxWidth);
            }
            window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(info.actionConfig.closeOnOutside);
            // A tap on the text closes the tip when either the inside flag or focusable is set.
            if (info.actionConfig.closeOnInside || info.focusable) {
                text.setOnClickListener(v -> dismiss());
            }
            if (info.animation != TipAnimation.DEFAULT) {
                window.setAnimationStyle(android.R.style.Animation_Toast);
            }
            if (info.anchorView != null) {
                // A drop-down sits below the anchor; for TOP it is moved up by two anchor heights,
                // so its top lands one anchor height above the anchor's top.
                window.showAsDropDown(info.anchorView, 0, info.position == TipPosition.TOP ? -2 * info.anchorView.getHeight() : 0);
            } else {
                Point p = info.anchorPoint != null ? info.anchorPoint : new Point(0, 0);
                // The point is an offset from the top-left (start) of the root's window.
                window.showAtLocation(root, Gravity.TOP | Gravity.START, p.x, p.y);
            }
            shown = true;
            VISIBLE.add(this);
            // Catches closes that do not go through dismiss(), such as an outside tap, and clears
            // the state the same way.
            text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Drops the pending auto-dismiss so it cannot run after the tip has closed.
                    handler.removeCallbacksAndMessages(null);
                    shown = false;
                    VISIBLE.remove(TipView.this);
                }
            });
            // The auto-dismiss is timed from when the tip appears, not from show().
            if (info.duration > 0) {
                handler.postDelayed(this::dismiss, info.duration);
            }
        }

        public void dismiss() {
            // Cancels both a pending show and a pending auto-dismiss, so dismissing before the
            // delay runs out means the tip never appears.
            handler.removeCallbacksAndMessages(null);
            // A repeated call finds the window no longer showing and only clears the flag and list
            // entry again.
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
            shown = false;
            VISIBLE.remove(this);
        }
    }
}
