/*
 * Hands out ThemeManager's dialog style ids through a single shared instance.
 */
package unnamed;

/**
 * Dialog themes of the current theme (see {@link ThemeManager}).
 */
public final class ThemeProvider {

    private static final ThemeProvider INSTANCE = new ThemeProvider();

    private ThemeProvider() {
    }

    public static ThemeProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Another name for getInstance.
     */
    public static ThemeProvider get() {
        return INSTANCE;
    }

    public int getDialogTheme() {
        return ThemeManager.getInstance().getDialogTheme();
    }

    public int getPickerDialogTheme() {
        return ThemeManager.getInstance().getPickerDialogTheme();
    }
}
