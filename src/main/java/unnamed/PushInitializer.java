/*
 * Checks that a FirebaseApp exists for the context before it touches FirebaseMessaging, whose
 * getInstance fails when there is none; with no app, init does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Turns on automatic push registration once Firebase is set up for the app.
 */
public final class PushInitializer {

    private PushInitializer() {
    }

    public static void init(Context context) {
        if (!FirebaseApp.getApps(context).isEmpty()) {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        }
    }
}
