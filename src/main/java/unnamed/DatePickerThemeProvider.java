/*
 * A single shared provider that hands date picker dialogs their theme by passing the call on to
 * ThemeProvider, so both always agree.
 */
package unnamed;

/**
 * The theme of the date picker dialogs: the app's alert dialog theme.
 */
public final class DatePickerThemeProvider {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final DatePickerThemeProvider INSTANCE = new DatePickerThemeProvider();

    private DatePickerThemeProvider() {
    }

    public static DatePickerThemeProvider getInstance() {
        return INSTANCE;
    }

    public int getPickerDialogTheme() {
        return ThemeProvider.getInstance().getPickerDialogTheme();
    }
}
