/*
 * One Gson instance is made when the class loads and handed out through three accessors that
 * differ only in name; Gson is thread-safe, so callers may share it.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * The app's shared Gson instance.
 */
public final class GsonProvider {

    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson get() {
        return GSON;
    }

    public static Gson gson() {
        return get();
    }

    public static Gson getGson() {
        return get();
    }
}
