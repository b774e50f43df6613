/*
 * A singleton front for TextResources. The instance method looks a text up by key alone, while the
 * static one looks it up through a context and formats it with the app locale.
 */
package unnamed;

import android.content.Context;

/**
 * Screen texts by key; see {@link TextResources}.
 */
public final class StringProvider {

    private static final StringProvider INSTANCE = new StringProvider();

    private StringProvider() {
    }

    public static StringProvider getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return TextResources.getInstance().get(key);
    }

    /**
     * The text for {@code key} with {@code args} filled into its placeholders.
     */
    public static String getString(Context context, String key, Object... args) {
        String text = TextResources.getInstance().get(context, key);
        // Formatting is skipped when there are no arguments, so a text holding a bare % comes back
        // unchanged instead of making String.format throw.
        return args == null || args.length == 0 ? text : String.format(LocaleUtils.getLocale(), text, args);
    }
}
