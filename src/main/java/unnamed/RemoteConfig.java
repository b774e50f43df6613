/*
 * Process-wide store of server-sent settings. load copies the boolean and integer members of a
 * JSON object into two concurrent maps, and the getters read them with defaults of false and 0.
 * Each load merges into what is already stored, and nothing is ever removed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Feature switches and numbers the server sends with the init response (e.g.
 * "story_guest_visibility"); a switch the server did not send is off.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();
    private final Map<String, Integer> ints = new ConcurrentHashMap<>();

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the boolean and whole number values of a JSON object, such as the init response.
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
                // Strings, doubles, nested objects and numbers outside int range (parsed as Long)
                // are ignored. A key whose type changes between loads can end up in both maps.
                if (value instanceof Boolean) {
                    flags.put(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    ints.put(key, (Integer) value);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON fails in the constructor, so nothing from that text is stored.
            ErrorLogger.log(e);
        }
    }

    public boolean getBoolean(String key) {
        Boolean value = flags.get(key);
        return value != null && value;
    }

    public int getInt(String key) {
        Integer value = ints.get(key);
        return value == null ? 0 : value;
    }

    /** Whether the init answer set this flag or number. */
    public boolean has(String key) {
        return flags.containsKey(key) || ints.containsKey(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }
}
