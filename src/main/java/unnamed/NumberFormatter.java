package unnamed;

import java.util.Locale;

/**
 * A coordinate as the office services take it: degrees with a decimal point and six decimals
 * (29.0012345 is "29.001235").
 */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(double value) {
        // Locale.ROOT keeps the decimal point on any device, and whole values are padded, so 29
        // gives "29.000000".
        return String.format(Locale.ROOT, "%.6f", value);
    }
}
