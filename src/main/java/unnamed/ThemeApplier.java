package unnamed;

import android.content.Context;

/**
 * The look of the application screens that do not take the app's theme themselves (the capture
 * screens): its colours (primary, primary dark, accent) and fonts (regular, bold), by position.
 */
public final class ThemeApplier {

    private static int[] colors = new int[0];
    private static int[] fonts = new int[0];
    private static boolean dark;

    private ThemeApplier() {
    }

    public static void apply(Context context, boolean darkTheme, int[] themeColors, int[] themeFonts) {
        dark = darkTheme;
        colors = themeColors.clone();
        fonts = themeFonts.clone();
    }

    public static int[] getColors() {
        return colors.clone();
    }

    public static int[] getFonts() {
        return fonts.clone();
    }

    public static boolean isDark() {
        return dark;
    }
}
