/*
 * Resolves colours, resource ids and drawables from a context's theme attributes. It also gives
 * the notification id for new-theme notices and the signed-in line's GPO suffix. All members are
 * static; resolveColor and getThemeAttr are the base the other getters build on.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours of the current theme.
 */
public final class ThemeUtils {

    /**
     * Fixed id, so a new notice of this kind replaces the earlier one with the same tag.
     */
    private static final int THEME_NOTIFICATION_ID = 7001;

    private ThemeUtils() {
    }

    /**
     * The colour a theme attribute (e.g. R.attr.dataColor) points to in the context's theme.
     */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // A missing attribute gives 0, which is fully transparent, unlike ThemeManager's
            // black.
            return 0;
        }
        if (value.resourceId != 0) {
            // A resource reference is read through ContextCompat; an inline colour is in
            // value.data.
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** Id of the notification that tells of a new theme (tagged with the user's identity). */
    public static int getNotificationId() {
        return THEME_NOTIFICATION_ID;
    }

    /**
     * The resource a theme attribute (e.g. R.attr.welcomeImage) points to in the context's theme;
     * 0 when the theme does not set it.
     */
    public static int getThemeAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Inline values have no resourceId, so they also give 0.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }

    /**
     * The signed-in line's GPO type, which the theme's texts and story segments are suffixed with.
     */
    public static String getSuffix() {
        com.zenmefen.oim.models.User user = com.zenmefen.oim.models.User.getInstance();
        // Any missing link, from the user to the GPO, gives an empty suffix.
        return user == null || user.getCustomerBean() == null || user.getCustomerBean().getGpo() == null
                ? "" : user.getCustomerBean().getGpo();
    }

    public static int getPrimaryColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
    }

    /** The drawable a theme attribute (e.g. R.attr.toolBarLogo) points to; null when the theme sets none. */
    public static android.graphics.drawable.Drawable getDrawable(Context context, int attr) {
        int resId = getThemeAttr(context, attr);
        // No attribute means no lookup, so a theme that sets none gives null rather than an
        // exception.
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    public static int getAccentColor(Context context) {
        return resolveColor(context, androidx.appcompat.R.attr.colorAccent);
    }
}
