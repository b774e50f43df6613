/*
 * A static start-up hook for the local database in a class that cannot be instantiated; init does
 * nothing.
 */
package unnamed;

import android.content.Context;

/**
 * Start-up step of the application for the local database.
 */
public final class DatabaseInitializer {

    private DatabaseInitializer() {
    }

    public static void init(Context context) {
        // The app keeps its data in SharedPreferences; there is no local database to open.
    }
}
