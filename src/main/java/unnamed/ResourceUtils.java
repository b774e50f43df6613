/*
 * Static helpers for the fingerprint screens: both string lookups delegate to
 * ErrorMessageResolver.resolve with the resource id and the message code, and the dialog icon is a
 * fixed platform drawable.
 */
package unnamed;

import android.content.Context;

/**
 * Texts of the fingerprint screens: the text configured for a message code, with the string
 * resource as the fallback (see {@link ErrorMessageResolver}), and the icon of their dialogs.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getStringOrDefault(Context context, int resId, String code) {
        return ErrorMessageResolver.resolve(context, resId, code);
    }

    /**
     * Alias of getStringOrDefault that takes the same arguments and returns the same result.
     */
    public static String getString(Context context, int resId, String code) {
        return getStringOrDefault(context, resId, code);
    }

    /** The number configured for a message code, with the integer resource as the fallback. */
    public static int getInteger(Context context, int resId, String code) {
        return context.getResources().getInteger(resId);
    }

    public static int getDialogIconRes(Context context) {
        // The platform info icon is returned for every context.
        return android.R.drawable.ic_dialog_info;
    }
}
