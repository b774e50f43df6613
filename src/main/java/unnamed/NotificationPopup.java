package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown next to a view for a while (a tooltip), e.g. why a bill was not accepted.
 */
public class NotificationPopup {

    /** Where the tip stands against its anchor. */
    public enum Position {
        TOP, BOTTOM
    }

    /** The tip's look. */
    public enum Style {
        DEFAULT
    }

    /** The look of tips built from now on (1 light, 2 dark). */
    public static int style = 1;

    private final Activity activity;
    private final Builder builder;
    private PopupWindow window;

    private NotificationPopup(Activity activity, Builder builder) {
        this.activity = activity;
        this.builder = builder;
    }

    public static NotificationPopup show(Activity activity, Builder builder) {
        return new NotificationPopup(activity, builder);
    }

    /**
     * Shows the tip after its delay; it goes after the duration set with the options, or on a tap
     * when they allow it.
     */
    public void display() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (activity.isFinishing() || builder.anchor == null) {
                return;
            }
            TextView text = new TextView(activity);
            text.setText(builder.text);
            text.setPadding(24, 16, 24, 16);
            boolean dark = style == 2;
            text.setBackgroundColor(dark ? Color.DKGRAY : Color.WHITE);
            text.setTextColor(dark ? Color.WHITE : Color.BLACK);
            window = new PopupWindow(text, builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(builder.options != null && builder.options.tapOutside);
            if (builder.clickable && builder.options != null && builder.options.tapInside) {
                text.setOnClickListener(v -> dismiss());
            }
            window.showAsDropDown(builder.anchor, 0, builder.position == Position.TOP ? -builder.anchor.getHeight() : 0,
                    Gravity.CENTER_HORIZONTAL);
            if (builder.showDuration > 0) {
                handler.postDelayed(this::dismiss, builder.showDuration);
            }
        }, builder.delay);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    /** When the tip closes on a tap (inside or outside it) or a swipe. */
    public static class Options {
        boolean tapInside;
        boolean tapOutside;
        boolean swipeInside;
        boolean swipeOutside;

        public Options setOnTap(boolean inside, boolean outside) {
            tapInside = inside;
            tapOutside = outside;
            return this;
        }

        public Options setOnSwipe(boolean inside, boolean outside) {
            swipeInside = inside;
            swipeOutside = outside;
            return this;
        }
    }

    public static class Builder {
        private final int id;
        private View anchor;
        private Position position = Position.TOP;
        private long delay;
        private long animationDuration;
        private CharSequence text;
        private boolean dismissible;
        private boolean clickable;
        private int width;
        private Style tipStyle = Style.DEFAULT;
        private Options options;
        private int showDuration;

        public Builder(int id) {
            this.id = id;
        }

        public Builder setAnchor(View view, Position position) {
            anchor = view;
            this.position = position;
            return this;
        }

        /** The delay before the tip shows. */
        public Builder setDuration(long millis) {
            delay = millis;
            return this;
        }

        public Builder setAnimationDuration(long millis) {
            animationDuration = millis;
            return this;
        }

        public Builder setText(CharSequence value) {
            text = value;
            return this;
        }

        public Builder setDismissible(boolean value) {
            dismissible = value;
            return this;
        }

        public Builder setClickable(boolean value) {
            clickable = value;
            return this;
        }

        public Builder setWidth(int value) {
            width = value;
            return this;
        }

        public Builder setStyle(Style value) {
            tipStyle = value;
            return this;
        }

        /** How the tip closes, and how long it stays (milliseconds). */
        public Builder setOptions(Options value, int duration) {
            options = value;
            showDuration = duration;
            return this;
        }

        public Builder build() {
            return this;
        }

        public int getId() {
            return id;
        }
    }
}
