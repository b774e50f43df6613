/*
 * Holds the app's font start-up hook, which is empty, so calling init has no effect.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up step of the application for fonts.
 */
public final class FontInitializer {

    private FontInitializer() {
    }

    public static void init(Context context) {
        // The fonts are resources (res/font) that the views load themselves; there is no font library to set up.
    }
}
