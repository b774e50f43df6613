/*
 * Wraps an activity so that its status bar colour can be set in one chained call.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours an activity's status bar.
 */
public final class SystemBarTint {

    private final Activity activity;

    private SystemBarTint(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarTint of(Activity activity) {
        return new SystemBarTint(activity);
    }

    public SystemBarTint setTintColor(int color) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds and the translucent status flag must be
        // cleared, or setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
        return this;
    }
}
