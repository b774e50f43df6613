/*
 * Tests the internet service toggles of the settings screen. open goes from the settings screen to
 * this one and waits until all four status toggles are visible, the point the tests treat as
 * loaded. toggle finds a row's status view, and touch presses it with a single ACTION_DOWN. The
 * tests drive the confirm and result dialogs, then reopen the screen to check what was stored.
 * They also cover the 3G/4.5G dependency and a prepaid device that supports neither VoLTE nor
 * Wi-Fi calling.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.ayarlar.InternetServiceSettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The internet service settings (3G, 4.5G, 5G, VoLTE, Wi-Fi calling), opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class InternetSettingsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Each call opens a fresh settings screen for the line, so a later call shows the stored
     * state, not what the previous screen held.
     */
    private static InternetServiceSettingsActivity open(String msisdn) {
        AyarlarActivity settings = SettingsTest.openSettings(msisdn);
        settings.findViewById(R.id.three_g_settings).performClick();
        InternetServiceSettingsActivity internet = Camp.next(settings, InternetServiceSettingsActivity.class);
        assertTrue(TestHost.waitUntil(() -> toggle(internet, R.id.view_volte_ayarlari).getVisibility() == View.VISIBLE
                && toggle(internet, R.id.view_fourg_ayarlari).getVisibility() == View.VISIBLE
                && toggle(internet, R.id.view_wifi_call).getVisibility() == View.VISIBLE
                && toggle(internet, R.id.view_threeg_ayarlari).getVisibility() == View.VISIBLE, 10_000));
        return internet;
    }

    private static View toggle(InternetServiceSettingsActivity screen, int rowId) {
        // Every service row reuses one layout, so its toggle is looked up inside the row by the
        // shared ibtn_settings_status id.
        return screen.findViewById(rowId).findViewById(R.id.ibtn_settings_status);
    }

    /**
     * Only ACTION_DOWN is sent, at (0,0), with no ACTION_UP; the toggles here are driven by touch
     * events rather than performClick.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void lteAndVolteAreSwitchedOnAndReadBack() {
        InternetServiceSettingsActivity internet = open(Camp.POSTPAID);
        // Starting state for the postpaid line: 3G is on and 4.5G is off.
        assertTrue(toggle(internet, R.id.view_threeg_ayarlari).isSelected());
        assertFalse(toggle(internet, R.id.view_fourg_ayarlari).isSelected());
        // The device's brand, model and VoLTE support text are listed on this screen.
        assertTrue(Screens.texts(internet).containsAll(java.util.List.of("Samsung", "Galaxy A52", "Destekliyor")));

        touch(toggle(internet, R.id.view_fourg_ayarlari));
        assertTrue(Screens.waitForDialog(internet, "4.5G servisini açmak istediğinize emin misiniz?"));
        // Turning 4.5G on takes two dialogs: a confirmation closed with Onayla, then a success
        // message closed with Tamam. Only after both is the toggle selected.
        Screens.clickDialogText(internet, "Onayla");
        assertTrue(Screens.waitForDialog(internet, "Servisiniz açıldı."));
        Screens.clickDialogText(internet, "Tamam");
        assertTrue(toggle(internet, R.id.view_fourg_ayarlari).isSelected());

        touch(toggle(internet, R.id.view_volte_ayarlari));
        assertTrue(Screens.waitForDialog(internet, "VoLTE servisini açmak istediğinize emin misiniz?"));
        // The VoLTE confirmation uses Tamam, not Onayla. The selection arrives asynchronously, so
        // it is polled.
        Screens.clickDialogText(internet, "Tamam");
        assertTrue(TestHost.waitUntil(() -> toggle(internet, R.id.view_volte_ayarlari).isSelected(), 10_000));

        // Reopening the screen proves that both changes were stored and not only drawn. Wi-Fi
        // calling stays off.
        InternetServiceSettingsActivity again = open(Camp.POSTPAID);
        assertTrue(toggle(again, R.id.view_fourg_ayarlari).isSelected());
        assertTrue(toggle(again, R.id.view_volte_ayarlari).isSelected());
        assertFalse(toggle(again, R.id.view_wifi_call).isSelected());
    }

    @Test
    public void theServicesDependOnEachOtherAndOnTheDevice() {
        InternetServiceSettingsActivity internet = open(Camp.POSTPAID);
        // 3G off first, then 4.5G on: the 3G request goes first, then the 4.5G one
        touch(toggle(internet, R.id.view_threeg_ayarlari));
        // Only a fragment of the message is matched, so the service name before it need not be
        // spelled out.
        assertTrue(Screens.waitForDialog(internet, "servisini kapatmak istediğinize emin misiniz?"));
        Screens.clickDialogText(internet, "Onayla");
        // 3G must show as off before the result dialog is closed with Tamam.
        assertTrue(TestHost.waitUntil(() -> !toggle(internet, R.id.view_threeg_ayarlari).isSelected(), 10_000));
        Screens.clickDialogText(internet, "Tamam");
        touch(toggle(internet, R.id.view_fourg_ayarlari));
        assertTrue(Screens.waitForDialog(internet, "4.5G servisini açmak istediğinize emin misiniz?"));
        Screens.clickDialogText(internet, "Onayla");
        // Turning 4.5G on also brings 3G back on, so both toggles must be selected together.
        assertTrue(TestHost.waitUntil(() -> toggle(internet, R.id.view_fourg_ayarlari).isSelected()
                && toggle(internet, R.id.view_threeg_ayarlari).isSelected(), 10_000));
        // 3G can't go off while 4.5G is on
        touch(toggle(internet, R.id.view_threeg_ayarlari));
        assertTrue(Screens.waitForDialog(internet, "4.5G servisiniz açıkken 3G servisi kapatılamaz."));

        // a device without VoLTE and Wi-Fi calling is told so and nothing is sent
        InternetServiceSettingsActivity prepaid = open(Camp.PREPAID);
        // Before the prepaid screen, the 4.5G-on state above is what blocks 3G. Here, each
        // unsupported service shows a text instead of a dialog.
        touch(toggle(prepaid, R.id.view_volte_ayarlari));
        assertTrue(Camp.waitForText(prepaid, "Cihazınız VoLTE desteklemiyor."));
        touch(toggle(prepaid, R.id.view_wifi_call));
        assertTrue(Camp.waitForText(prepaid, "Cihazınız Wi-Fi aramayı desteklemiyor."));
        // assertEquals with null requires that the prepaid line's VoLTE activate path was never
        // requested.
        assertEquals(null, host.server().lastRequest("/mobile/subscribers/" + Camp.PREPAID + "/internet/volte/activate"));
    }
}
