/*
 * Drives the push receiver, the alarm service and the notification permission screen under
 * Robolectric, and checks what each one leaves behind. For the receiver, that is the posted
 * notifications and the screen a tapped notification reaches. For the alarm, it is the media
 * player and the foreground notification. For the permission screen, it is the answer
 * PermissionChecker reads back. The NotificationManager's shadow collects every notification
 * posted during a test, so the counts only see what that test posted.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.google.firebase.messaging.RemoteMessage;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.deeplink.DeepLinkPages;
import com.zenmefen.oim.more.value_added_services.ValueAddedServicesActivity;
import com.zenmefen.oim.notification.NotificationReceiver;
import com.zenmefen.oim.notification.permission.NotificationPermissionActivity;
import com.zenmefen.oim.notification.service.AlarmService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import unnamed.PermissionChecker;

/** Push messages, the alarm service and the notification permission screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * JUnit applies this rule around every test method, so each test starts from the host's
     * prepared state.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Both fields are built for each test instance, so they point at the application Robolectric
     * creates for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aPushMessageShowsANotificationWhoseClickOpensItsScreen() throws Exception {
        // The link must match a manifest filter of DeepLinkHandlerActivity. With activity checking
        // switched on below, an unmatched link makes the tap fail instead of passing quietly.
        String link = DeepLinkPages.APP_DEEP_LINK_BASE + DeepLinkPages.PATH_VALUE_ADDED;
        shadowOf(app).checkActivities(true); // as on a device, a start no manifest filter takes is refused
        // The service is only created, never started. onMessageReceived is then called directly,
        // as the messaging library would call it.
        NotificationReceiver receiver = Robolectric.buildService(NotificationReceiver.class).create().get();
        // This message carries the "_nm" key along with title, message and deeplink. The next
        // message has none of these, so it must post nothing, which keeps the count below at
        // exactly one.
        receiver.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("_nm", "push-1").addData("title", "Faydalı servisler")
                .addData("message", "Size uygun servisleri keşfedin.").addData("deeplink", link).build());
        // a message in another format shows nothing
        receiver.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "other").build());

        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Faydalı servisler", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Size uygun servisleri keşfedin.", shadowOf(shown.get(0)).getContentText().toString());

        // Sending the content PendingIntent is the user's tap. With checkActivities on, it throws
        // if no activity takes the intent.
        shown.get(0).contentIntent.send();
        // The condition is never true, so this only lets up to 200 ms pass, and its result is
        // ignored.
        TestHost.waitUntil(() -> false, 200);
        // getNextStartedActivity pops the oldest recorded start. A null here would mean the tap
        // started nothing.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(link, opened.getDataString());
        // the link handler opens the linked screen; the app is running (its init answered), so the handler routes at
        // once: no request of its own that would wait behind another test's background requests
        Screens.signIn("5321234567");
        com.zenmefen.oim.AveaOIMApplication.getInstance().setInitSuccess(true);
        // Resolving through the package manager proves the manifest routes this data to the
        // handler, not merely that some start was recorded.
        assertEquals(DeepLinkHandlerActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // setup() runs create, start and resume, and waitForStart then waits for the handler's own
        // next start.
        DeepLinkHandlerActivity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, opened).setup().get();
        assertEquals(ValueAddedServicesActivity.class.getName(), Screens.waitForStart(handler).getComponent().getClassName());
    }

    @Test
    public void theAlarmPlaysWithItsNotificationUntilStoppedOrForAboutSixteenSeconds() throws Exception {
        // ShadowMediaPlayer can only prepare sources it has been told about. The default alarm
        // sound is registered as 60 000 ms long with no preparation delay, so playback outlasts
        // the roughly 16 s the alarm runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));

        // alarmActive and mediaPlayer are read straight off the service instance that startAlarm
        // returns.
        AlarmService alarm = startAlarm("Fatura son ödeme günü yarın.");
        assertTrue(alarm.alarmActive);
        assertTrue(alarm.mediaPlayer.isPlaying());
        // This is the notification the service passed to startForeground; its first action is the
        // stop button.
        Notification foreground = shadowOf(alarm).getLastForegroundNotification();
        assertEquals("Fatura son ödeme günü yarın.", shadowOf(foreground).getContentText().toString());

        // its stop button sends the stop action
        Intent stop = shadowOf(foreground.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.zenmefen.oim.action.STOP_ALARM", stop.getAction());
        // The stop intent is delivered as start id 2, after the start command's id 1. A null
        // player afterwards shows the player was released, not just paused.
        alarm.onStartCommand(stop, 0, 2);
        assertTrue(shadowOf(alarm).isStoppedBySelf());
        assertEquals(null, alarm.mediaPlayer);

        // left alone, it stops after its 16th tick
        AlarmService unattended = startAlarm("Paketiniz bitmek üzere.");
        // The main looper's clock is advanced virtually. After 15 s the player is still held, and
        // after 17 s the service has stopped itself, so the cutoff falls between the two.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        assertTrue(unattended.mediaPlayer != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(shadowOf(unattended).isStoppedBySelf());
    }

    /**
     * Each call builds a new service, then runs create and one START_ALARM command with flags 0
     * and start id 1. The "type" extra is "bill" and "data" carries the text that the notification
     * shows.
     */
    private AlarmService startAlarm(String message) {
        Intent start = new Intent(app, AlarmService.class).setAction("com.zenmefen.oim.action.START_ALARM")
                .putExtra("type", "bill").putExtra("data", message);
        ServiceController<AlarmService> controller = Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1);
        return controller.get();
    }

    @Test
    public void thePermissionScreenRecordsTheAnswer() {
        // The plain intent has no "from-settings" extra, so the screen opens in its first-ask
        // form.
        NotificationPermissionActivity screen = Robolectric.buildActivity(NotificationPermissionActivity.class,
                new Intent(app, NotificationPermissionActivity.class)).setup().get();
        TestHost.waitUntil(() -> false, 200);
        assertTrue(Screens.texts(screen).contains("Bildirimleri açın"));
        // Allowing records the answer and closes the screen. The second half of the test depends
        // on this recorded answer, so the two halves must stay in this order.
        Screens.clickText(screen.getWindow().getDecorView(), "İzin Ver");
        assertTrue(new PermissionChecker().isAllowed());
        assertTrue(screen.isFinishing());

        // opened from the settings it shows the answer, and "not now" takes it back
        Intent fromSettings = new Intent(app, NotificationPermissionActivity.class).putExtra("from-settings", true);
        NotificationPermissionActivity again = Robolectric.buildActivity(NotificationPermissionActivity.class, fromSettings).setup().get();
        TestHost.waitUntil(() -> false, 200);
        assertTrue(Screens.texts(again).contains("Bildirimler açık"));
        Screens.clickText(again.getWindow().getDecorView(), "Şimdi Değil");
        assertFalse(new PermissionChecker().isAllowed());
        assertTrue(again.isFinishing());
    }
}
