/*
 * Start-up hook for the theme that does nothing at present; each screen applies the theme itself.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up step of the application for the theme.
 */
public final class ThemeInitializer {

    private ThemeInitializer() {
    }

    public static void init(Context context) {
        // Each screen applies the current theme itself (ThemeManager) when it starts.
    }
}
