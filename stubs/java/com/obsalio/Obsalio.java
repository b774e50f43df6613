// Stand-in for the Obsalio push SDK (not served): tells its FCM messages apart and logs them (the push service is out of reach).
package com.obsalio;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

public final class Obsalio {

    /** Marks an FCM message as one of the SDK's. */
    public static final String KEY_MARKER = "_nm";

    private Obsalio() {
    }

    public static boolean isObsalioRemoteMessage(RemoteMessage remoteMessage) {
        return remoteMessage != null && remoteMessage.getData().containsKey(KEY_MARKER);
    }

    public static void onObsalioPushMessageReceived(RemoteMessage remoteMessage) {
        if (isObsalioRemoteMessage(remoteMessage)) {
            Log.i("Obsalio", "push received: " + remoteMessage.getData());
        }
    }
}
