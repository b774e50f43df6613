/*
 * Resolves string resources for the package detail's view model, with or without format arguments.
 */
package unnamed;

import android.content.Context;

/**
 * What the package detail needs from outside its view model: the texts it shows, read from the
 * app's resources.
 */
public class PackageDetailRepository {

    private final Context context;

    public PackageDetailRepository(Context context) {
        // Keeps the application context rather than the one passed in, so holding this does not
        // keep a passed-in activity alive.
        this.context = context.getApplicationContext();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }
}
