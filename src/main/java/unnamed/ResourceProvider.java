package unnamed;

import android.content.Context;

/**
 * Gives view models the app's texts without holding a screen: it keeps the application context.
 */
public class ResourceProvider {

    private final Context context;

    public ResourceProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public Context getContext() {
        return context;
    }
}
