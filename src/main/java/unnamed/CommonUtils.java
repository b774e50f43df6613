/*
 * Static helpers with no state. Text lookup hands the context, resource id and code straight to
 * ErrorMessageResolver, and the width is the display's width in pixels.
 */
package unnamed;

import android.content.Context;

/** The gift internet pages' texts and the screen width their amount buttons share. */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static String getText(Context context, int resId, String code) {
        return ErrorMessageResolver.resolve(context, resId, code);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
