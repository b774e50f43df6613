/*
 * Rounds an amount half-up on its decimal value, then formats it with Turkish grouping and decimal
 * marks.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** The bill screens' helper: an amount with its decimals. */
public final class DecimalAmountFormatter {

    private DecimalAmountFormatter() {
    }

    /** The amount rounded to this many decimals, written the Turkish way (1.234,50). */
    public static String formatAmount(double amount, int decimals) {
        // One "0" per decimal place, so 2 decimals gives the pattern "#,##0.00".
        DecimalFormat format = new DecimalFormat("#,##0." + "0".repeat(decimals), DecimalFormatSymbols.getInstance(new Locale("tr")));
        // BigDecimal.valueOf works from the double's shortest text, so 2.675 rounds up to 2.68
        // instead of down; 1234.5 with 2 decimals prints 1.234,50.
        return format.format(BigDecimal.valueOf(amount).setScale(decimals, RoundingMode.HALF_UP));
    }
}
