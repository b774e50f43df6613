/*
 * A process-wide singleton that looks up each screen text by key in TextResources at the time of
 * the call, keeping no texts of its own.
 */
package unnamed;

/**
 * Screen texts by key (see {@link TextResources}).
 */
public final class LocalizationManager {

    private static final LocalizationManager INSTANCE = new LocalizationManager();

    private LocalizationManager() {
    }

    public static LocalizationManager getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return TextResources.getInstance().get(key);
    }
}
