/*
 * Wraps Apache Commons Lang's StringUtils.isBlank for the view models.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

/**
 * Text checks of the view models (Apache Commons Lang's).
 */
public final class TextUtil {

    private TextUtil() {
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(String text) {
        return StringUtils.isBlank(text);
    }
}
