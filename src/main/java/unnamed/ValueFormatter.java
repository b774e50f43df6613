/*
 * Locale.US keeps the separator a dot on any device; for example, 3.14159f gives "3.14".
 */
package unnamed;

import java.util.Locale;

/**
 * Amounts as the payment services take them: two decimals with a dot ("125.50").
 */
public final class ValueFormatter {

    private ValueFormatter() {
    }

    public static String d(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
