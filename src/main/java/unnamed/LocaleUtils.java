/*
 * Returns one shared Turkish Locale for formatting dates and numbers.
 */
package unnamed;

import java.util.Locale;

/**
 * The app's locale for dates and numbers: Turkish.
 */
public final class LocaleUtils {

    private static final Locale TURKISH = new Locale("tr", "TR");

    private LocaleUtils() {
    }

    public static Locale getLocale() {
        return TURKISH;
    }
}
