/*
 * Copies an incoming intent's data URI into DeepLinkManager's pending slot; a null intent, or one
 * without data, leaves any earlier pending link in place.
 */
package unnamed;

import android.content.Intent;

/**
 * Takes a deep link from an intent that reaches the home-phone menu page and keeps it as the pending
 * link.
 */
public final class DeepLinkIntentParser {

    private DeepLinkIntentParser() {
    }

    public static void parse(Intent intent) {
        if (intent != null && intent.getData() != null) {
            DeepLinkManager.setPending(intent.getData());
        }
    }
}
