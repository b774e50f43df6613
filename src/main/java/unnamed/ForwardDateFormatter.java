/*
 * Static-only helper that formats dates; the private constructor keeps it from being instantiated.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the forward-dated transaction services take them (formatDate(date): "dd/MM/yyyy").
 */
public final class ForwardDateFormatter {

    private ForwardDateFormatter() {
    }

    public static String formatDate(Date date) {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }
}
