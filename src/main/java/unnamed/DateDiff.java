/*
 * Counts whole days between two dates given as year, month and day. It returns Long.MAX_VALUE for
 * a missing date or one that fails to convert.
 */
package unnamed;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.utility.SADate;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Days from one date to a later one; a missing date gives Long.MAX_VALUE (never "recent").
 */
public final class DateDiff {

    private DateDiff() {
    }

    public static long daysBetween(boolean debuggable, SADate from, SADate to) {
        if (from == null || to == null) {
            return Long.MAX_VALUE;
        }
        try {
            // Both ends sit at midnight UTC, so the difference is a whole number of days. From the
            // 1st to the 4th of a month gives 3, and a to date earlier than from gives a negative
            // count.
            return TimeUnit.MILLISECONDS.toDays(toMillis(to) - toMillis(from));
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            // This is the same sentinel as for a missing date, so a failed conversion also counts
            // as far apart.
            return Long.MAX_VALUE;
        }
    }

    private static long toMillis(SADate date) {
        // UTC has no daylight-saving shift, which could otherwise make a day 23 hours long and let
        // toDays truncate the count down by one.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        // Calendar months start at 0, so the 1-based month is lowered by one; clear() beforehand
        // drops the current time of day.
        calendar.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return calendar.getTimeInMillis();
    }
}
