/*
 * Looks screen texts up by using the key as a string resource name in the given or application
 * context. A null key gives an empty string; a key without a resource, or no context, gives the
 * key itself.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Screen texts looked up by key: the key is the name of a string resource. A key without a
 * string gives the key itself, so a missing text shows up instead of an empty view.
 */
public final class TextResources {

    private static final TextResources INSTANCE = new TextResources();

    private TextResources() {
    }

    public static TextResources getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return get(AveaOIMApplication.getInstance(), key);
    }

    public String get(Context context, String key) {
        if (key == null) {
            return "";
        }
        if (context != null) {
            // getIdentifier answers 0 when no string resource has that name.
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            if (id != 0) {
                return context.getString(id);
            }
        }
        return key;
    }
}
