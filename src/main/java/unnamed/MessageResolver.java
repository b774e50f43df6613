/*
 * Singleton front for message lookup: the instance method reads keyed texts from TextResources,
 * and the static overload hands error-code texts to ErrorMessageResolver.
 */
package unnamed;

import android.content.Context;

/**
 * Messages by key; see {@link TextResources}.
 */
public final class MessageResolver {

    private static final MessageResolver INSTANCE = new MessageResolver();

    private MessageResolver() {
    }

    public static MessageResolver getInstance() {
        return INSTANCE;
    }

    public String resolve(String key) {
        return TextResources.getInstance().get(key);
    }

    /**
     * The configured text for an error code, with the string resource as the fallback.
     */
    public static String resolve(Context context, int stringRes, String code) {
        // Same delegation as MessageUtils.getErrorMessage, so both give the same text for the same
        // arguments.
        return ErrorMessageResolver.resolve(context, stringRes, code);
    }
}
