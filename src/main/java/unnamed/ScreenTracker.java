package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

/**
 * Screen and event tracking of the app: remembers the screen on display and records each screen
 * view and event in the device log under the tag "ScreenTracker".
 */
public final class ScreenTracker {
    private static final String TAG = "ScreenTracker";
    private static final ScreenTracker INSTANCE = new ScreenTracker();

    private static final Gson GSON = new Gson();

    private static volatile String currentScreen;

    private ScreenTracker() {
    }

    public static ScreenTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Screen name of an activity or fragment class: its simple name.
     */
    public static String screenName(Class<?> screenClass) {
        return screenClass.getSimpleName();
    }

    public static String getScreenName(Class<?> screenClass) {
        return screenName(screenClass);
    }

    public static void trackScreen(String screenName) {
        currentScreen = screenName;
        Log.i(TAG, "screen_view " + screenName);
    }

    public static void track(String screenName) {
        trackScreen(screenName);
    }

    public static void track(Object event) {
        String name = event == null ? "null" : event.getClass().getSimpleName();
        Log.i(TAG, "event " + name + " " + GSON.toJson(event) + " on " + currentScreen);
    }

    public void trackScreen(Context context, String screenName) {
        trackScreen(screenName);
    }
}
