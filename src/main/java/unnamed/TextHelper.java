/*
 * Static helpers for screen text: resource strings with arguments, error texts by code, money
 * amounts, a blank check and the dialog icon. Each method delegates to Android, Apache Commons or
 * another helper, and none of them keeps state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Text formatting for screens.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * The string resource with {@code args} filled into its placeholders.
     */
    public static String formatText(Context context, int stringRes, Object... args) {
        // With no args the resource comes back as written; placeholders follow String.format
        // rules.
        return context.getString(stringRes, args);
    }

    /**
     * Another name for formatText, with the same result.
     */
    public static String getString(Context context, int stringRes, Object... args) {
        return formatText(context, stringRes, args);
    }

    /**
     * The configured text for an error code, with the string resource as the fallback.
     */
    public static String getMessage(Context context, int stringRes, String code) {
        return ErrorMessageResolver.resolve(context, stringRes, code);
    }

    /**
     * Amount with two decimals in Turkish notation, e.g. 1.234,50.
     */
    public static String formatAmount(double amount) {
        // The pattern #,##0.00 always gives two decimals and groups by thousands. The separators
        // come from LocaleUtils.getLocale(), so with comma decimals and dot grouping 1234.5 reads
        // 1.234,50.
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(LocaleUtils.getLocale()));
        return format.format(amount);
    }

    public static int getDialogIcon(Context context) {
        return ResourceUtils.getDialogIconRes(context);
    }

    public static boolean isEmpty(CharSequence text) {
        // Also true for whitespace-only text such as "  ", which TextUtils.isEmpty alone treats as
        // non-empty.
        return TextUtils.isEmpty(text) || text.toString().trim().isEmpty();
    }
}
