package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours of the current theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * The colour a theme attribute (e.g. R.attr.dataColor) points to in the context's theme.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int getPrimaryColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
    }
}
