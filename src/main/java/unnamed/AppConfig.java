/*
 * Answers setting lookups for the home-internet screens in two steps. A value the remote config
 * holds for the key comes first; otherwise the built-in maps filled in the static block are used.
 * A key found in neither place reads as false or 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the home-internet screens: a remote config value when the init answer set one, else
 * the built-in default.
 */
public final class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    private static final Map<String, Boolean> BOOLEANS = new HashMap<>();
    private static final Map<String, Integer> INTS = new HashMap<>();

    static {
        // The modem screen asks for the remote-control state.
        BOOLEANS.put("internet_update_internet_state_enabled", true);
        // Menu entries shown unless switched off remotely.
        BOOLEANS.put("PRATIKNET_TEKNIK_DESTEK_VISIBILITY", true);
        BOOLEANS.put("MENU_VISIBLE_SPEED_TEST", true);
        BOOLEANS.put("END_TO_END_VISIBILITY", true);
        // The secure-internet profile that turns the internet off (remote control of the modem).
        INTS.put("internet_turn_off_internet_profile_value", 118);
    }

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        RemoteConfig remote = RemoteConfig.getInstance();
        // The remote value always wins, even when it differs from the built-in default below.
        if (remote.has(key)) {
            return remote.getBoolean(key);
        }
        Boolean value = BOOLEANS.get(key);
        // A key that neither source knows gives false.
        return value != null && value;
    }

    public int getInt(String key) {
        RemoteConfig remote = RemoteConfig.getInstance();
        if (remote.has(key)) {
            return remote.getInt(key);
        }
        Integer value = INTS.get(key);
        // A key that neither source knows gives 0.
        return value == null ? 0 : value;
    }
}
