/*
 * Holds the capture screens' look in package-level statics: the dark flag and the colour and font
 * arrays, read by position. apply replaces all three at once.
 */
package unnamed;

import android.content.Context;

/**
 * The look of the application screens that do not take the app's theme themselves (the capture
 * screens): its colours (primary, primary dark, accent) and fonts (regular, bold), by position.
 * The capture screens' configuration reads it once the capture library is in the app.
 */
public final class ThemeApplier {

    static int[] colors = new int[0];
    static int[] fonts = new int[0];
    static boolean dark;

    private ThemeApplier() {
    }

    public static void apply(Context context, boolean darkTheme, int[] themeColors, int[] themeFonts) {
        dark = darkTheme;
        // Copies are kept, so a caller that later changes its arrays does not change the stored
        // theme; null arrays throw here.
        colors = themeColors.clone();
        fonts = themeFonts.clone();
    }
}
