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

    /**
     * The signed-in line's GPO type, which the theme's texts and story segments are suffixed with.
     */
    public static String getSuffix() {
        com.zenmefen.oim.models.User user = com.zenmefen.oim.models.User.getInstance();
        return user == null || user.getCustomerBean() == null || user.getCustomerBean().getGpo() == null
                ? "" : user.getCustomerBean().getGpo();
    }

    public static int getPrimaryColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
    }
}
