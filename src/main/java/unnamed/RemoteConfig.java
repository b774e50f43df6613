package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feature switches the server sends with the init response (e.g. "story_guest_visibility");
 * a switch the server did not send is off.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the boolean values of a JSON object, such as the init response.
     */
    public void load(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof Boolean) {
                    flags.put(key, (Boolean) value);
                }
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    public boolean getBoolean(String key) {
        Boolean value = flags.get(key);
        return value != null && value;
    }

    /** Whether the init answer set this flag. */
    public boolean has(String key) {
        return flags.containsKey(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
