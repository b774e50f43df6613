/*
 * Initializes Firebase only when no app is registered for the context yet, so init can be called
 * repeatedly before the registration id is read.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Makes sure the push service (Firebase) is started before its registration id is read.
 */
public final class PushSetup {

    private PushSetup() {
    }

    public static void init(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }
}
