/*
 * Robolectric test that hands a data-only push message straight to the SDK's messaging service.
 * Through the shadow notification manager, it checks that exactly one notification was posted,
 * that its text is the message's main_message value, and that it carries a tap intent.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.melveren.sdk.android.services.SDKFirebaseMessagingService;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push through the melveren SDK's messaging service: the message becomes the app's notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aPushMessageIsShownAsTheAppsNotification() {
        // setupService creates the service and runs its onCreate, so onMessageReceived is called
        // on a started instance.
        SDKFirebaseMessagingService service = Robolectric.setupService(SDKFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example")
                .addData("main_message", "Fiber 200 Mbps kampanyası sizi bekliyor.").build());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow records every notification posted during this test, so a size of 1 also rules
        // out a duplicate post.
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Fiber 200 Mbps kampanyası sizi bekliyor.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(notification.contentIntent != null);
    }
}
