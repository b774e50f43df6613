/*
 * Start-up hook called with the application context. It does nothing, and the trackers shown work
 * without it.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up step of the application for analytics.
 */
public final class AnalyticsInitializer {

    private AnalyticsInitializer() {
    }

    public static void init(Context context) {
        // No analytics service is linked into this build; screen views and events go to ScreenTracker.
    }
}
