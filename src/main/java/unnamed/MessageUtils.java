/*
 * Static helpers: two names for the same ErrorMessageResolver lookup, plus blank-text and email
 * checks on trimmed input.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * Message texts for screens: server-configured texts by error code, with the string resource as
 * the fallback.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /**
     * The text configured for {@code code}, or the string resource when there is none.
     */
    public static String getErrorMessage(Context context, int stringRes, String code) {
        return ErrorMessageResolver.resolve(context, stringRes, code);
    }

    public static String getMessage(Context context, int stringRes, String code) {
        return getErrorMessage(context, stringRes, code);
    }

    public static boolean isEmpty(String text) {
        // Blank counts as empty: null, "" and "   " all return true.
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}
