/*
 * Hands out one shared Turkish Locale for formatting and case changes, the same for every call.
 */
package unnamed;

import java.util.Locale;

/**
 * The locale the app formats and upper-cases its texts with: Turkish, whatever the device uses,
 * so that e.g. "i" becomes "İ".
 */
public final class LocaleProvider {

    /**
     * Built once, so every caller gets the same Locale instance.
     */
    private static final Locale TURKISH = new Locale("tr", "TR");

    private LocaleProvider() {
    }

    public static Locale getLocale() {
        return TURKISH;
    }
}
