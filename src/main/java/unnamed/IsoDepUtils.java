/*
 * Closes an IsoDep link; a null link does nothing, and the IOException that close can throw is
 * swallowed.
 */
package unnamed;

import android.nfc.tech.IsoDep;

import java.io.IOException;

/**
 * Closes the card link, ignoring a card that is already gone.
 */
public final class IsoDepUtils {

    private IsoDepUtils() {
    }

    public static void close(IsoDep isoDep) {
        // Null is allowed, so callers need not check first.
        if (isoDep == null) {
            return;
        }
        try {
            isoDep.close();
        } catch (IOException ignored) {
            // the card left the field; nothing to close
        }
    }
}
