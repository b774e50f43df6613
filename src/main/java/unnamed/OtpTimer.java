/*
 * Wraps an Android CountDownTimer that ticks once a second for the given number of seconds. Each
 * tick passes the time left as mm:ss to the Listener with finished false, and the end passes 00:00
 * with finished true. Nothing runs until start; stop cancels the countdown, and the final call
 * then never comes.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Counts a one-time code's seconds down, telling the time left as mm:ss each second and when it
 * has run out.
 */
public class OtpTimer {

    /** Hears the time left and whether it has run out. */
    public interface Listener {
        void onTick(String time, boolean finished);
    }

    private final CountDownTimer timer;

    public OtpTimer(int seconds, Listener listener) {
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick with 59999 ms left shows 00:59, not 01:00.
                listener.onTick(format(millisUntilFinished / 1000), false);
            }

            @Override
            public void onFinish() {
                listener.onTick(format(0), true);
            }
        };
    }

    private static String format(long seconds) {
        // Whole minutes and leftover seconds, zero-padded: 125 seconds gives 02:05. Locale.ROOT
        // keeps ASCII digits whatever the device language is.
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.cancel();
    }
}
