/*
 * Interface whose static methods share one process-wide screen state held in State. trackScreen
 * stores the screen name, writes it to the log and forwards it to AnalyticsTracker, and
 * track(Object) logs an event against that stored name. Default methods let implementing screens
 * record the stored screen again on resume and log a pause. State also serves as the shared
 * instance that getInstance returns.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Screen and event tracking of the app: remembers the screen on display, records each screen
 * view and event in the device log under the tag "ScreenTracker" and hands it on to the app's
 * {@link AnalyticsTracker}. Screens that track themselves implement it.
 */
public interface ScreenTracker {

    static ScreenTracker getInstance() {
        return State.INSTANCE;
    }

    /**
     * Screen name of an activity or fragment class: its simple name.
     */
    static String screenName(Class<?> screenClass) {
        return screenClass.getSimpleName();
    }

    static String getScreenName(Class<?> screenClass) {
        return screenName(screenClass);
    }

    static void trackScreen(String screenName) {
        // Stored before logging and forwarding, so events tracked afterwards report this screen.
        State.currentScreen = screenName;
        Log.i(State.TAG, "screen_view " + screenName);
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

    /**
     * A String argument resolves to this overload, so it records a screen view, not an event.
     */
    static void track(String screenName) {
        trackScreen(screenName);
    }

    /** The screen on display, or null before the first screen view. */
    static String currentScreen() {
        return State.currentScreen;
    }

    /**
     * Records an event (its text gives its name and properties) on the current screen, and hands it to the app's
     * {@link AnalyticsTracker}.
     */
    static void track(Object event) {
        Log.i(State.TAG, "event " + event + " on " + State.currentScreen);
        AnalyticsTracker.getInstance().track(event);
    }

    /** The screen on display is shown again: its view is recorded again. */
    default void resume() {
        // Before any screen view, nothing is recorded.
        if (State.currentScreen != null) {
            trackScreen(State.currentScreen);
        }
    }

    default void onResume() {
        resume();
    }

    /** The screen on display is left for a while. */
    default void pause() {
        Log.i(State.TAG, "screen_pause " + State.currentScreen);
    }

    default void onPause() {
        pause();
    }

    /** Records a screen view by the screen's number. */
    default void trackScreen(int screen) {
        // For example, screen 5 is recorded as "screen_5".
        trackScreen("screen_" + screen);
    }

    default void trackScreen(Context context, String screenName) {
        trackScreen(screenName);
    }

    /**
     * The tracker's state: the screen on display.
     */
    final class State implements ScreenTracker {
        static final String TAG = "ScreenTracker";
        static final ScreenTracker INSTANCE = new State();
        /**
         * volatile, so a name stored on one thread is seen by the others; it stays null until the
         * first screen view.
         */
        static volatile String currentScreen;

        private State() {
        }
    }
}
