/*
 * Formats a double with Turkish symbols: dots group thousands, a comma separates two fixed
 * decimals. 1234.5 gives "1.234,50 TL", and 0 gives "0,00 TL".
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as the bill lists show them: two decimals, a comma, and "TL" (12.5 gives "12,50 TL").
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(double amount) {
        // A new DecimalFormat is built on each call because the class is not thread-safe. Rounding
        // to two places uses its default half-even mode.
        DecimalFormat format = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("tr", "TR")));
        return format.format(amount) + " TL";
    }
}
