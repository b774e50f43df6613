/*
 * Drives the More tab's settings screen for a postpaid and a prepaid line against the test server.
 * It covers the first switch states, switching with its result dialogs, reloading after a
 * pull-to-refresh, and a change the server refuses. A row's switch position is the selected flag
 * of its settings_item_status child, which row() returns. row and openSettings are package-visible
 * so OvitTest can reuse them.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.ayarlar.AyarlarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen of the More tab: the line's services, switched and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    static View row(AyarlarActivity settings, int rowId) {
        // Every settings row is an included layout, so the status view is looked up inside the
        // row's own layout.
        return settings.findViewById(rowId).findViewById(R.id.settings_item_status);
    }

    /**
     * Starts the screen with no intent and waits until the call-waiting and international rows are
     * visible, which marks the first load as done. It fails the test after 10 s.
     */
    static AyarlarActivity openSettings(String msisdn) {
        Camp.startSignedIn(msisdn);
        AyarlarActivity settings = Camp.start(AyarlarActivity.class, null);
        assertTrue(TestHost.waitUntil(() -> row(settings, R.id.layout_ayarlar_cagri_bekletme).getVisibility() == View.VISIBLE
                && row(settings, R.id.layout_ayarlar_uluslararasi_cagri).getVisibility() == View.VISIBLE, 10_000));
        return settings;
    }

    @Test
    public void callServicesAreSwitchedAndReadBack() {
        AyarlarActivity settings = openSettings(Camp.POSTPAID);
        // Server's starting states for the postpaid line: call waiting on, hide-my-number off,
        // international calls on.
        assertTrue(row(settings, R.id.layout_ayarlar_cagri_bekletme).isSelected());
        assertFalse(row(settings, R.id.layout_ayarlar_numarami_gizle).isSelected());
        assertTrue(row(settings, R.id.layout_ayarlar_uluslararasi_cagri).isSelected());

        row(settings, R.id.layout_ayarlar_cagri_bekletme).performClick();
        assertTrue(Screens.waitForDialog(settings, "Servisiniz kapatıldı."));
        assertFalse(row(settings, R.id.layout_ayarlar_cagri_bekletme).isSelected());
        row(settings, R.id.layout_ayarlar_numarami_gizle).performClick();
        assertTrue(Screens.waitForDialog(settings, "Servisiniz açıldı."));
        row(settings, R.id.layout_ayarlar_uluslararasi_cagri).performClick();
        // No dialog is asserted here, and the wait's result is ignored. The reopened screen below
        // decides whether the change was saved.
        TestHost.waitUntil(() -> !row(settings, R.id.layout_ayarlar_uluslararasi_cagri).isSelected(), 10_000);

        // A fresh screen reads every state from the server again, so these checks prove the
        // switches were stored, not just redrawn.
        AyarlarActivity again = openSettings(Camp.POSTPAID);
        assertFalse(row(again, R.id.layout_ayarlar_cagri_bekletme).isSelected());
        assertTrue(row(again, R.id.layout_ayarlar_numarami_gizle).isSelected());
        assertFalse(row(again, R.id.layout_ayarlar_uluslararasi_cagri).isSelected());
    }

    @Test
    public void aPrepaidOperaLineSwitchesThroughItsCatalogueAndSeesItsOwnRows() {
        // The prepaid line does not go through openSettings, because its set of rows differs.
        Camp.startSignedIn(Camp.PREPAID);
        AyarlarActivity settings = Camp.start(AyarlarActivity.class, null);
        View international = row(settings, R.id.layout_ayarlar_uluslararasi_cagri);
        View voicedTariff = row(settings, R.id.layout_voiced_tariff_notification);
        // The rows are captured once and polled, since they keep their identity while the screen
        // loads.
        assertTrue(TestHost.waitUntil(() -> international.getVisibility() == View.VISIBLE && voicedTariff.getVisibility() == View.VISIBLE, 10_000));
        // the catalogue's states, and the prepaid line's rows
        assertFalse(international.isSelected());
        assertTrue(voicedTariff.isSelected());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.layout_ayarlar_cagri_sonrasi_bilgilendirme).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.layout_ayarlar_fatura_ust_sinir).getVisibility());
        // The special-numbers row loads on its own, after the others, so it gets a separate wait.
        assertTrue(TestHost.waitUntil(() -> row(settings, R.id.layout_ayarlar_ozel_numaralar).isSelected(), 10_000));

        international.performClick();
        assertTrue(Screens.waitForDialog(settings, "Servisiniz açıldı."));
        assertTrue(international.isSelected());
        // For this line the switch goes to the opera-services endpoint with a catalogue key:
        // turning international calls on sends "INTER_CALL_ACT".
        assertEquals("INTER_CALL_ACT", host.server().lastRequest("/mobile/subscribers/" + Camp.PREPAID + "/settings/opera-services").param("key"));

        row(settings, R.id.layout_ayarlar_ozel_numaralar).performClick();
        assertTrue(Screens.waitForDialog(settings, "Servisiniz kapatıldı."));
        assertFalse(row(settings, R.id.layout_ayarlar_ozel_numaralar).isSelected());
    }

    @Test
    public void aPullToRefreshReloadsTheRowsAndStopsItsSpinner() {
        AyarlarActivity settings = openSettings(Camp.POSTPAID);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = settings.findViewById(R.id.swipe_refresh_layout);
        // the user pulls the list down from its top
        long now = android.os.SystemClock.uptimeMillis();
        int x = swipe.getWidth() / 2;
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 1200; y += 40) {
            swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + y, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 1300, android.view.MotionEvent.ACTION_UP, x, 1200, 0));
        assertTrue(swipe.isRefreshing());
        // the spinner's settle animation ends (it is not drawn here) and tells the screen's listener
        int before = host.server().requests().size();
        try {
            // The private mListener field is read by reflection and called directly, in place of
            // the settle animation's end. If the library renames the field, the test fails with an
            // AssertionError.
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(TestHost.waitUntil(() -> !swipe.isRefreshing(), 10_000));
        // the rows load again, the special numbers last
        assertTrue(TestHost.waitUntil(() -> host.server().requests().subList(before, host.server().requests().size()).stream()
                .anyMatch(request -> request.path.endsWith("/special-numbers")), 10_000));
        // A 500 ms pause lets the other reloaded rows settle before call waiting is read again.
        TestHost.waitUntil(() -> false, 500);
        assertTrue(row(settings, R.id.layout_ayarlar_cagri_bekletme).isSelected());
    }

    @Test
    public void aChangeTheServerRefusesLeavesTheSwitch() {
        AyarlarActivity settings = openSettings(Camp.POSTPAID);
        View hiddenNumber = row(settings, R.id.layout_ayarlar_gizli_numara_engelleme);
        // another device turned the service on meanwhile: the server says it is already so
        host.server().part(standin.server.CampaignsPart.class).setService(Camp.POSTPAID, "acr", true);
        hiddenNumber.performClick();
        assertTrue(Screens.waitForDialog(settings, "Servisiniz zaten bu durumda."));
        assertFalse(hiddenNumber.isSelected());
    }
}
