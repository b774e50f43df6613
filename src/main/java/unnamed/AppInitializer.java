/*
 * Runs the app's context-dependent setup once per process. The name aliases are loaded and login
 * storage is given the application context. The method is synchronized, so concurrent first calls
 * from several activities do the work only once.
 */
package unnamed;

import android.content.Context;

/**
 * One-time setup of the app's helpers that need a context; each activity calls it in onCreate and
 * only the first call does the work.
 */
public final class AppInitializer {

    private static boolean initialized = false;

    private AppInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        // The aliases are loaded only when the alias map is still empty.
        if (FragmentNameAliases.aliases.isEmpty()) {
            FragmentNameAliases.init();
        }
        LoginStorage.init(context.getApplicationContext());
        // The flag is set only after both steps succeed, so if one throws, the next call tries
        // again.
        initialized = true;
    }
}
