/*
 * A single shared instance that stores nothing itself: each lookup passes the key straight to
 * TextResources' own shared instance.
 */
package unnamed;

/**
 * Configured texts by key; see {@link TextResources}.
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return TextResources.getInstance().get(key);
    }
}
