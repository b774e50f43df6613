package com.zenmefen.oim.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obsalio.Obsalio;

import unnamed.Logger;
import unnamed.Tracker;

public class NotificationReceiver extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        try {
            // Only messages in Obsalio's format are passed to Obsalio; other messages are ignored
            // here. Any exception is logged so a bad payload cannot crash the messaging service.
            if (Obsalio.isObsalioRemoteMessage(remoteMessage)) {
                Obsalio.onObsalioPushMessageReceived(remoteMessage);
            }
        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Logger.log("Refreshed token");
        // The refreshed token is stored before registerDevice, so the registration uses the new
        // token.
        Tracker.getInstance().setPushToken(token);
        Tracker.getInstance().registerDevice();
    }
}
