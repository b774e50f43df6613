/*
 * Recognises intents built from a deep link by a boolean extra; a null intent, or one without the
 * extra, counts as not a deep link.
 */
package unnamed;

import android.content.Intent;

/**
 * Intent helpers.
 */
public final class IntentUtils {

    /** Extra the deep link dispatcher puts on every intent it builds from a link. */
    public static final String EXTRA_IS_DEEP_LINK = "is_deep_link_flag";

    private IntentUtils() {
    }

    /**
     * True when the intent was built from a deep link.
     */
    public static boolean isDeepLink(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_IS_DEEP_LINK, false);
    }
}
