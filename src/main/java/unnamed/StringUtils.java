/*
 * Stateless static helpers that take null instead of throwing.
 */
package unnamed;

/**
 * Small string helpers that tolerate null input.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * "true"/"false" in any case; anything else (null, empty, other text) gives the default.
     */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        // Spaces around the word are ignored, so " TRUE " gives true.
        String trimmed = value.trim();
        if ("true".equalsIgnoreCase(trimmed)) {
            return true;
        }
        if ("false".equalsIgnoreCase(trimmed)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Substring clamped to the string's bounds; null stays null.
     */
    public static String safeSubstring(String value, int start, int end) {
        if (value == null) {
            return null;
        }
        // Start is clamped into 0..length and end into start..length, so substring never throws.
        // For "hello", 3 and 10 give "lo", -2 and 2 give "he", and 4 and 1 give an empty string.
        int from = Math.max(0, Math.min(start, value.length()));
        int to = Math.max(from, Math.min(end, value.length()));
        return value.substring(from, to);
    }
}
