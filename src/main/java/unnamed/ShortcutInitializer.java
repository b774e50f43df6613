/*
 * A start-up hook whose init takes a context and does nothing with it.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up step of the application for launcher shortcuts.
 */
public final class ShortcutInitializer {

    private ShortcutInitializer() {
    }

    public static void init(Context context) {
        // The app publishes no launcher shortcuts.
    }
}
