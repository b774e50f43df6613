/*
 * Pairs start and stop for each fragment: start logs the screen view and notes the time and name,
 * and stop removes both and logs how many seconds the screen was shown.
 */
package unnamed;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tracks the one-time code screen: its view when it becomes visible and, when it stops, how long it
 * was on display.
 */
public final class OtpScreenTracker {

    /**
     * Weak keys let a fragment that never reached stop be collected together with its entries.
     */
    private static final Map<Fragment, Long> startTimes = new WeakHashMap<>();
    private static final Map<Fragment, String> screenNames = new WeakHashMap<>();

    private OtpScreenTracker() {
    }

    public static void start(Fragment screen, String screenName) {
        startTimes.put(screen, SystemClock.elapsedRealtime());
        screenNames.put(screen, screenName);
        ScreenTracker.trackScreen(screenName);
    }

    public static void stop(Fragment screen) {
        Long start = startTimes.remove(screen);
        String screenName = screenNames.remove(screen);
        // A stop without a start logs nothing. elapsedRealtime is not affected by clock changes,
        // and the division truncates to whole seconds, so 2500 ms logs 2s; the Object cast selects
        // the track overload that takes an Object.
        if (start != null) {
            ScreenTracker.track((Object) ("screen_time " + screenName + " "
                    + (SystemClock.elapsedRealtime() - start) / 1000 + "s"));
        }
    }
}
