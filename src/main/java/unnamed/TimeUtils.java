/*
 * Formats a remaining time as two-digit minutes and seconds for countdowns.
 */
package unnamed;

import java.util.Locale;

/**
 * Time formatting helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Splits a remaining time into two-digit minutes and seconds, e.g. 125000 ms gives
     * {"02", "05"}.
     */
    public static String[] formatCountdown(long millis) {
        // Negative times count as 0, giving {"00", "00"}; the remainder below a second is dropped,
        // and over 99 minutes the minutes take three digits.
        long totalSeconds = Math.max(0L, millis) / 1000L;
        return new String[]{
                String.format(Locale.ROOT, "%02d", totalSeconds / 60L),
                String.format(Locale.ROOT, "%02d", totalSeconds % 60L)
        };
    }
}
