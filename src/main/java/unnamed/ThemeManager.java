/*
 * Keeps the chosen colour theme by name in the theme_preferences file and reads colours from a
 * context's theme. getCurrentTheme falls back to Default when there is no application context, no
 * saved value, or a saved name that is no longer an enum constant. The colour getters resolve
 * theme attributes and return opaque black when an attribute is not set. Dialog style ids are
 * constant, whatever theme is chosen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * The mobile screens' colour theme: which one is chosen (kept in the preferences) and the colours
 * read from it.
 */
public final class ThemeManager {

    private static final String PREFS = "theme_preferences";
    private static final String KEY_THEME = "selected_theme";
    private static final ThemeManager INSTANCE = new ThemeManager();

    /**
     * The themes the app offers, each with its style resource.
     */
    public enum Theme {
        /**
         * The name is what gets saved, so renaming a constant makes saved choices fall back to
         * Default.
         */
        Default(R.style.AppTheme);

        private final int theme;

        Theme(int theme) {
            this.theme = theme;
        }

        public int getTheme() {
            return theme;
        }
    }

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /**
     * The theme saved by the theme setting; Default when none is saved or the saved one is gone.
     */
    public static Theme getCurrentTheme() {
        Context context = AveaOIMApplication.getInstance();
        // This call can run before the application instance exists, and then gives the default.
        if (context == null) {
            return Theme.Default;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = prefs.getString(KEY_THEME, Theme.Default.name());
        for (Theme theme : Theme.values()) {
            if (theme.name().equals(name)) {
                return theme;
            }
        }
        return Theme.Default;
    }

    public static void setCurrentTheme(Context context, Theme theme) {
        // apply() writes in the background; getCurrentTheme reads the new value at once from the
        // in-memory preferences.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_THEME, theme.name()).apply();
    }

    public static int getPrimaryColor(Context context) {
        return resolveColor(context, R.attr.colorPrimary);
    }

    public static int getAccentColor(Context context) {
        return resolveColor(context, R.attr.colorAccent);
    }

    public static int getTextColor(Context context) {
        return resolveColor(context, android.R.attr.textColorPrimary);
    }

    public int getDialogTheme() {
        return R.style.OimDialogTheme;
    }

    public int getPickerDialogTheme() {
        return R.style.OimPickerDialogTheme;
    }

    /**
     * Colour of a theme attribute; a colour-state-list attribute gives its default colour.
     */
    private static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // An attribute the theme lacks gives opaque black rather than transparent 0.
            return 0xFF000000;
        }
        // An attribute that points to a resource is read as a colour state list, and its default
        // colour is used, so a plain colour resource works as well.
        if (value.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColorStateList(context, value.resourceId).getDefaultColor();
        }
        // Otherwise the attribute holds an inline colour value.
        return value.data;
    }
}
