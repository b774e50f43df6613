/*
 * A static helper that reads the default locale on every call, so a change of language shows up in
 * the next suffix.
 */
package unnamed;

import java.util.Locale;

/**
 * Helpers of the story bars' segments.
 */
public final class StorylyUtils {

    private StorylyUtils() {
    }

    /** The app language, the end of a language-bound segment ("tr", "en"). */
    public static String getLocaleSuffix() {
        return Locale.getDefault().getLanguage();
    }
}
