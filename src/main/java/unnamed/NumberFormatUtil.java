package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formatting of the usage screens.
 */
public final class NumberFormatUtil {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private NumberFormatUtil() {
    }

    /** Formats with a DecimalFormat pattern and '.' as the decimal separator (e.g. "0.0"). */
    public static String format(double value, String pattern) {
        // US symbols keep '.' as the decimal separator whatever the device locale; format(3.14159,
        // "0.00") gives "3.14".
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** Formats for display, Turkish style (e.g. 1.234,5). */
    public static String formatDefault(double value) {
        // A new tr-TR instance is made on each call, with '.' for grouping and ',' for decimals;
        // the default keeps at most three decimals.
        return NumberFormat.getNumberInstance(TURKISH).format(value);
    }
}
