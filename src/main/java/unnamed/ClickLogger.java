/*
 * Sends one line of text to the analytics tracker: "click: ", then the screen name and a space
 * when an activity is given, then the click name and the details map as text.
 */
package unnamed;

import android.app.Activity;

import java.util.Map;

/**
 * Records a tap on a screen element under its name, with optional details.
 */
public final class ClickLogger {

    private ClickLogger() {
    }

    public static void log(Activity activity, String click, Map<String, String> details) {
        String screen = activity == null ? "" : ScreenLogger.screenName(activity.getClass()) + " ";
        AnalyticsTracker.getInstance().track("click: " + screen + click + (details == null ? "" : " " + details));
    }
}
