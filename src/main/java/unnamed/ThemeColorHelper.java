/*
 * Gives the current theme's primary colour through ThemeManager.getPrimaryColor.
 */
package unnamed;

import android.content.Context;

/**
 * The current theme's main colour, for tinting views that do not take it from the theme.
 */
public final class ThemeColorHelper {

    private ThemeColorHelper() {
    }

    public static int getThemeColor(Context context) {
        return ThemeManager.getPrimaryColor(context);
    }
}
