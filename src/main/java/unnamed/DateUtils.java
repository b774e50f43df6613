/*
 * Converts date text between SimpleDateFormat patterns in the root locale, so digits and month
 * names don't follow the device language. convertDateFormat parses with the first pattern and
 * hands the resulting Date to formatDate for the second.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text: one pattern to another, a date in a pattern. */
public final class DateUtils {

    private DateUtils() {
    }

    /** The date read with one pattern and written with the other; text of another form comes back as it is. */
    public static String convertDateFormat(String date, String from, String to) {
        // Null passes through as null instead of reaching the parser.
        if (date == null) {
            return null;
        }
        try {
            return formatDate(new SimpleDateFormat(from, Locale.ROOT).parse(date), to);
        } catch (ParseException e) {
            // Unparseable text comes back unchanged, so a caller may get a value still in the
            // input pattern.
            return date;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(date);
    }
}
