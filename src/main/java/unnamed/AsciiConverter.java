/*
 * Folds text to ASCII in three steps: it maps the Turkish dotted and dotless I, splits accented
 * letters into base letter plus marks, then drops the marks and anything else outside ASCII.
 */
package unnamed;

import com.cylatec.samobilecapture.helper.DebugLogger;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Turkish and other accented letters to plain ASCII (İ/ı to I/i, Ş to S, ...), so that names read
 * from a document can be compared.
 */
public final class AsciiConverter {

    private AsciiConverter() {
    }

    public static String toAscii(boolean debuggable, String text) {
        if (text == null) {
            return null;
        }
        try {
            // ı has no decomposition, so the last step would drop it; mapping it first keeps it as
            // i.
            String mapped = text.replace('İ', 'I').replace('ı', 'i');
            String decomposed = Normalizer.normalize(mapped, Normalizer.Form.NFD);
            // Example: "Şükrü" becomes "Sukru".
            return decomposed.replaceAll("\\p{M}", "").replaceAll("[^\\x00-\\x7F]", "");
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            // On failure the original text comes back upper-cased, not folded.
            return text.toUpperCase(Locale.ROOT);
        }
    }
}
