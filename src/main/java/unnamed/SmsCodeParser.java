/*
 * Matches a digit pattern against an SMS body and returns the first match.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the one-time code out of an SMS text: its first run of 4 to 8 digits.
 */
public final class SmsCodeParser {

    /**
     * The lookarounds forbid a digit on either side, so "ref 123456789" gives no match, while "PIN
     * 0042 for 10 min" gives 0042.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

    private SmsCodeParser() {
    }

    /** The code, or null when the text has none. */
    public static String parse(String message) {
        Matcher matcher = CODE.matcher(message);
        return matcher.find() ? matcher.group() : null;
    }
}
